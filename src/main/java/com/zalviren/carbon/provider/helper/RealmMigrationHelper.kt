package com.zalviren.carbon.provider.helper

import com.google.firebase.auth.FirebaseAuth
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmList

/**
 * Lookups here go through DynamicRealm with string class and field names, so they do not depend on
 * the typed model classes. Every lookup returns null when nothing matches.
 */
object RealmMigrationHelper {
    private val TAG = RealmMigrationHelper::class.java.simpleName
    const val CLASS_COMPONENT = "Component"
    const val CLASS_ATTENDEE = "Attendee"
    const val CLASS_EVENT = "Event"
    const val CLASS_POST = "Post"
    const val CLASS_USER = "User"

    const val KEY_ID = "id"
    const val KEY_EVENT_ID = "eventId"
    const val KEY_TYPE_ID = "typeId"
    const val KEY_USER = "user"
    /**
     * Dotted path into the linked user object: an attendee matches on its user's id, not on an id
     * field of its own.
     */
    const val KEY_ID_UNDER_USER = "$KEY_USER.$KEY_ID"
    const val KEY_COMPONENT_ID = "componentId"
    const val KEY_INTERACTED_POST_IDS = "interactedPostIds"
    const val KEY_UID = "uid"

    @JvmStatic
    fun getObjectById(realm: DynamicRealm, className: String, id: Long): DynamicRealmObject? {
        return realm.where(className).equalTo(KEY_ID, id).findFirst()
    }

    @JvmStatic
    fun getAttendeeComponentOfEvent(realm: DynamicRealm, eventId: Long): DynamicRealmObject? {
        // Only components of the event with typeId 3 match. If several do, findFirst has no sort,
        // so which one comes back is not fixed.
        return realm.where(CLASS_COMPONENT).equalTo(KEY_EVENT_ID, eventId).equalTo(KEY_TYPE_ID, 3).findFirst()
    }

    @JvmStatic
    fun getComponentAttendee(realm: DynamicRealm, componentId: Long, userId: Long): DynamicRealmObject? {
        return realm.where(CLASS_ATTENDEE).equalTo(KEY_COMPONENT_ID, componentId).equalTo(KEY_ID_UNDER_USER, userId).findFirst()
    }

    /**
     * Get current user from firebase, using it's uid field
     *
     * @param realm current realm instance, used in transaction.
     * @return current logged in user.
     */
    @JvmStatic
    fun getCurrentUser(realm: DynamicRealm): DynamicRealmObject? {
        val user = FirebaseAuth.getInstance().currentUser
        return if (user != null) getUserWithUid(realm, user.uid) else null
    }

    /**
     * Get user by it's given [.KEY_UID].
     *
     * @param realm current realm instance, used in transaction.
     * @param uid   uid of user.
     * @return valid the user instance, by giver [String] uid of user.
     */
    @JvmStatic
    fun getUserWithUid(realm: DynamicRealm, uid: String): DynamicRealmObject? {
        // The query runs only when TextUtilsFrame.isNotEmpty accepts the uid; otherwise null comes back
        // without touching the realm.
        return if (TextUtilsFrame.isNotEmpty(uid)) {
            realm.where(CLASS_USER).equalTo(KEY_UID, uid).findFirst()
        } else null
    }

    /**
     * Get event attendee of given user id.
     *
     * @param realm   current realm instance, used in transaction.
     * @param eventId id of event.
     * @param userId  id of user.
     * @return attendee object include given parameters id's
     */
    @JvmStatic
    fun getEventAttendee(realm: DynamicRealm, eventId: Long, userId: Long): DynamicRealmObject? {
        val attendeeComponent = getAttendeeComponentOfEvent(realm, eventId)
        // Null when the event has no component with typeId 3, even if attendee rows exist for it.
        return if (attendeeComponent != null) getComponentAttendee(realm, attendeeComponent.getLong(KEY_ID), userId) else null
    }

    @JvmStatic
    fun getMyEventAttendee(realm: DynamicRealm, eventId: Long): DynamicRealmObject? {
        // Null when nobody is signed in to Firebase or when the signed-in uid has no local User
        // row.
        val userId = getCurrentUser(realm)
        return if (userId != null) {
            val id = userId.getLong(KEY_ID)
            getEventAttendee(realm, eventId, id)
        } else {
            null
        }
    }

    /**
     * Get event attendee over any component id of it.
     *
     * @param realm          current realm instance, used in transaction.
     * @param anyComponentId component id of event.
     * @param userId         id of user.
     * @return valid [DynamicRealmObject] instance of attendee.
     */
    @JvmStatic
    fun getEventAttendeeFromAnyComponentId(realm: DynamicRealm, anyComponentId: Long, userId: Long): DynamicRealmObject? {
        val component = getObjectById(realm, CLASS_COMPONENT, anyComponentId)
        return if (component != null) getEventAttendee(realm, component.getLong(KEY_EVENT_ID), userId) else null
    }

    /**
     * Get event over any component id of its event.
     *
     * @param realm       current realm instance, used in transaction.
     * @param componentId valid component id of its own event.
     * @return valid [DynamicRealmObject] contain info it's own event.
     */
    @JvmStatic
    fun getEventByAttendeeComponentId(realm: DynamicRealm, componentId: Long): DynamicRealmObject? {
        val component = getObjectById(realm, CLASS_COMPONENT, componentId)
        return if (component != null) getObjectById(realm, CLASS_EVENT, component.getLong(KEY_EVENT_ID)) else null
    }

    @JvmStatic
    fun getMyEventAttendeeFromAnyComponentId(realm: DynamicRealm, anyComponentId: Long): DynamicRealmObject? {
        val userId = getCurrentUser(realm)
        // Any missing link gives null: no signed-in user, no such component, no typeId 3
        // component, or no attendee row.
        return userId?.let { getEventAttendeeFromAnyComponentId(realm, anyComponentId, it.get<Number>(KEY_ID).toLong()) }
    }

    /**
     * Prepare (create new) list of item ids from its given object lists.
     *
     * @param dynamicRealmObject current realm object to initiate process over.
     * @param keyObjectList      found list of object keys.
     * @param keyIdList          target list to apply results.
     */
    @JvmStatic
    fun prepareItemIdsListByObjectList(dynamicRealmObject: DynamicRealmObject, keyObjectList: String, keyIdList: String) {
        val list = dynamicRealmObject.getList(keyObjectList)
        // keyIdList is written only when ListUtils.isNotEmpty accepts the source list; otherwise it keeps
        // its old value. Null items are skipped, so objects with ids 5, null, 12 give [5, 12].
        if (ListUtils.isNotEmpty(list)) {
            val idList = RealmList<Long>()
            for (item in list) {
                if (item != null) {
                    idList.add(item.getLong(KEY_ID))
                }
            }
            dynamicRealmObject.setList(keyIdList, idList)
        }
    }

    /**
     * Migrate given related version number.
     *
     * @param onAsyncGetter migration process.
     * @param version       target version number.
     */
    @JvmStatic
    fun migrateAsync(onAsyncGetter: OnAsyncGetter<Boolean, Void>, version: Long) {
        // onGet runs on the calling thread. Any throwable is logged and swallowed, so one failing
        // step does not stop the caller; the result is only logged.
        try {
            val result = onAsyncGetter.onGet()
            Logger.debug(TAG, "migrateAsync: version: $version result: $result")
        } catch (throwable: Throwable) {
            Logger.e(TAG, "migrateAsync: error version: $version", throwable)
        }
    }
}
