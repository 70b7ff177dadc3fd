/*
 * Merges locally stored user data into User objects and adds two small helpers for user responses
 * and profile photos. Overloads that take no Realm open the default instance with use, which
 * closes it after the call, and pass it to the Realm-taking overload. That overload looks up the
 * stored user by id and hands it to the two-argument form, which writes fields onto the
 * destination. The levels nest: the tiny update runs the mini update, which runs the
 * connection-detail update, so each level adds fields to the one below it. getUserFromResponse
 * turns a JSON:API document into a Single of User.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object UserHelper {
    const val FACEBOOK_COM = "facebook.com"

    @JvmStatic
    fun getUser(realm: Realm, userId: Long): User? {
        // The lookup's return type allows null when no row has this id, and that result is passed
        // to copyObjectProperties as it is.
        val user = RealmInteractorImpl.copyObjectProperties(realm, getUserFromRealm(realm, userId))
        return user
    }

    @JvmStatic
    fun getUser(userId: Long): User? {
        // The return inside the inline use block exits getUser directly, and use still closes the
        // default instance on the way out.
        Realm.getDefaultInstance().use { realm -> return getUser(realm, userId) }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(realm: Realm, userList: List<User?>) {
        // Null entries are passed through; the single-user overload ignores them.
        if (ListUtils.isNotEmpty(userList)) {
            for (user in userList) {
                updateConnectionDetailFromLocal(realm, user)
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(realm: Realm, destination: User?) {
        if (destination != null) {
            val currentUser = SessionManager.getCurrentUser()
            // The match relies on User equality. When the destination equals the session user,
            // that user's details fill it in. Otherwise the stored connection is used instead.
            if (destination == currentUser) {
                updateConnectionDetailFromLocal(destination, currentUser)
            } else {
                // Find connection user details from database
                val userConnection = ConnectionHelper.getConnectionByUser(realm, destination)
                if (userConnection != null) {
                    val friend: User = userConnection.user
                    // This check ensures fields from a different user are never copied onto the
                    // destination.
                    if (destination == friend) {
                        updateConnectionDetailFromLocal(destination, friend)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(userList: List<User?>) {
        Realm.getDefaultInstance().use { realm -> updateConnectionDetailFromLocal(realm, userList) }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(destination: User?) {
        if (destination != null) {
            Realm.getDefaultInstance().use { realm -> updateConnectionDetailFromLocal(realm, destination) }
        }
    }

    @JvmStatic
    fun updateConnectionDetailFromLocal(destination: User?, localSource: User?) {
        if (destination != null && localSource != null) {
            // Copy token
            val token = localSource.token
            if (TextUtilsFrame.isNotEmpty(token)) {
                destination.token = token
            }

            // Copy UID
            val uid = localSource.uid
            if (TextUtilsFrame.isNotEmpty(uid)) {
                destination.uid = uid
            }

            // Copy email address
            val emailAddress = localSource.email
            if (TextUtilsFrame.isNotEmpty(emailAddress)) {
                destination.email = emailAddress
            }

            // Copy accounts
            val accounts = localSource.accounts
            if (ListUtils.isNotEmpty(accounts)) {
                destination.accounts = accounts
            }
        }
    }

    @JvmStatic
    fun updateMiniUserFromLocal(realm: Realm, destination: User?) {
        if (destination != null) {
            // When no stored user has this id, the source is null and the two-argument form
            // changes nothing.
            val source: User? = getUser(realm, destination.id)
            updateMiniUserFromLocal(destination, source)
        }
    }

    @JvmStatic
    fun updateMiniUserFromLocal(destination: User?) {
        if (destination != null) {
            Realm.getDefaultInstance().use { realm -> updateMiniUserFromLocal(realm, destination) }
        }
    }

    @JvmStatic
    fun updateMiniUserFromLocal(destination: User?, source: User?) {
        if (destination != null && source != null) {
            // At least update connection detail
            updateConnectionDetailFromLocal(destination, source)
            destination.bio = source.bio
            destination.placeAddress = source.placeAddress
            destination.placeId = source.placeId
            destination.isGhost = source.isGhost
        }
    }

    @JvmStatic
    fun updateMiniUserListFromLocal(inputList: List<User?>) {
        // Empty input returns before a Realm is opened.
        if (!ListUtils.isNotEmpty(inputList)) return
        Realm.getDefaultInstance().use { realm ->
            updateMiniUserListFromLocal(realm, inputList)
        }
    }

    @JvmStatic
    fun updateMiniUserListFromLocal(realm: Realm, inputList: List<User?>) {
        if (ListUtils.isNotEmpty(inputList)) {
            for (user in inputList) {
                if (user != null) {
                    updateMiniUserFromLocal(realm, user)
                }
            }
        }
    }

    @JvmStatic
    fun updateTinyUserFromLocal(realm: Realm, destination: User?) {
        if (destination != null) {
            val source: User? = getUser(realm, destination.id)
            updateTinyUserFromLocal(destination, source)
        }
    }

    @JvmStatic
    fun updateTinyUserFromLocal(destination: User?) {
        if (destination != null) {
            Realm.getDefaultInstance().use { realm -> updateTinyUserFromLocal(realm, destination) }
        }
    }

    @JvmStatic
    fun updateTinyUserFromLocal(destination: User?, source: User?) {
        if (destination != null && source != null) {
            // At least update mini user
            updateMiniUserFromLocal(destination, source)
            destination.title = source.title
            destination.company = source.company
        }
    }

    @JvmStatic
    fun updateTinyUserListFromLocal(inputList: List<User?>) {
        // Empty input returns early, so no Realm instance is opened.
        if (!ListUtils.isNotEmpty(inputList)) return
        Realm.getDefaultInstance().use { realm ->
            updateTinyUserListFromLocal(realm, inputList)
        }
    }

    @JvmStatic
    fun updateTinyUserListFromLocal(realm: Realm, inputList: List<User?>) {
        if (ListUtils.isNotEmpty(inputList)) {
            for (user in inputList) {
                if (user != null) {
                    // Each update makes its own lookup by id, so a list of n users makes n lookups
                    // on the same Realm.
                    updateTinyUserFromLocal(realm, user)
                }
            }
        }
    }

    @JvmStatic
    fun getUserFromRealm(realm: Realm, userId: Long): User? {
        // The lookup is by id for the User type, and the return type allows null.
        return RealmInteractorImpl.getRealmObjectById(realm, User::class.java, userId)
    }

    @JvmStatic
    fun getUserFromResponse(response: CarbonObjectDocument<UserJsonApi>): Single<User> {
        // A document with no body is emitted as a NullPointerException error signal to the
        // subscriber, rather than a User.
        return Single.fromCallable { response }
            .flatMap { userCarbonDocument: CarbonObjectDocument<UserJsonApi> ->
                val userJsonApi = userCarbonDocument.get()
                if (userJsonApi == null) {
                    Single.error<User>(NullPointerException("userJsonApi is null"))
                } else Single.just(User.fromJsonApi((userJsonApi)))
            }
    }

    @JvmStatic
    fun getHighQualityPhotoRedirect(): String {
        // With a dimension of 1024, this gives "?type=large&redirect=true&width=1024&height=1024".
        return  "?type=large&redirect=true&width="+ FACEBOOK_USER_PHOTO_DIMENSION+"&height="+ FACEBOOK_USER_PHOTO_DIMENSION
    }

    /**
     * The same value sets both width and height, so the requested photo is square.
     */
    const val FACEBOOK_USER_PHOTO_DIMENSION = 1024
}
