/*
 * Keeps wall posts and comments in step with the local Realm store. Per-event holder objects,
 * keyed by an id built from the current user id and the event id, record which posts the user
 * reported, liked or commented. These sets set each post's flags and are updated when a comment is
 * added or removed. Overloads without a Realm open the default instance and close it through use,
 * delegating to overloads that take an open Realm. JSON:API responses are turned into entities
 * with their author saved locally, and Single chains save posts and post bus events.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.model.entity.CommentedPostIds
import com.zalviren.carbon.model.entity.LikedPostIds
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.ReportedPostIds
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi
import com.zalviren.carbon.model.event.BaseUpdateEvent
import com.zalviren.carbon.model.event.InsertCommentEvent
import com.zalviren.carbon.model.event.UpdateCommentEvent
import com.zalviren.carbon.model.event.UpdatePostListEvent
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.copyArrayListProperties
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.copyObjectProperties
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.copyToRealmOrUpdateAsync
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.copyToRealmOrUpdateSync
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.deleteCascade
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.getAndCopyFromRealmById
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.getRealmObjectById
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmModel

object WallHelper {

    /**
     * Fetched once when the object is first used and shared by every event this helper posts.
     */
    private val eventBusManager = BasePresenterImpl.getEventBusManager()

    /**
     * The Realm is opened only for this lookup and closed by use before the result is returned.
     */
    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolder(inputClass: Class<T>, eventId: Long): T? {
        return Realm.getDefaultInstance().use {
            getInteractedPostHolder(it, inputClass, eventId)
        }
    }

    @JvmStatic
    fun getInteractedPostHolderId(parentId: Long): String {
        // Needs a current user from SessionManager, so each user gets a separate holder for the
        // same parentId.
        return getInteractedPostHolderId(SessionManager.getCurrentUser().id, parentId)
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentList(postId: Long): ArrayList<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentList(it, postId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfAttendee(attendeeId: Long, postId: Long): List<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentListOfAttendee(it, attendeeId, postId)
        }
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfCurrentUser(eventId: Long, postId: Long): List<Comment> {
        return Realm.getDefaultInstance().use {
            getPostCommentListOfCurrentUser(it, eventId, postId)
        }
    }

    /**
     * Passes a fresh reported list and leaves checkInteraction at true, so all three id lists are
     * filled from the stored holders for this single post.
     */
    @JvmStatic
    fun updatePostFromRealm(post: Post?, eventId: Long): Post? {
        return Realm.getDefaultInstance().use {
            updatePostFromRealm(it, post, eventId, ArrayList())
        }
    }

    @JvmStatic
    fun getInteractedPostHolderId(userId: Long, parentId: Long): String {
        // The holder id joins userId and parentId with the "_" separator, giving one holder per
        // user and parent.
        return TextUtilsFrame.concatFields("_", userId.toString(), parentId.toString())
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentList(realm: Realm, postId: Long): ArrayList<Comment> {
        // Reads the stored comments for the post and passes them through copyArrayListProperties
        // while this Realm is still open.
        return copyArrayListProperties(realm, getPostCommentListFromRealm(realm, postId))
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfAttendee(realm: Realm, attendeeId: Long, postId: Long): List<Comment> {
        // Starts from a new list so callers get an empty list rather than nothing when no comment
        // matches both attendeeId and postId.
        val output = ArrayList<Comment>()

        val comments = copyArrayListProperties(realm,
                realm.where(Comment::class.java)
                        .equalTo("attendeeId", attendeeId)
                        .equalTo("postId", postId)
                        .findAll())
        if (ListUtils.isNotEmpty(comments)) {
            output.addAll(comments)
        }

        return output
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListOfCurrentUser(realm: Realm, eventId: Long, postId: Long): List<Comment> {
        // When the current user has no attendee record for this event, the result is an empty
        // list.
        AttendeeHelper.getMyEventAttendee(realm, eventId)
                ?.let {
                    return getPostCommentListOfAttendee(realm, it.id, postId)
                }

        return ArrayList()
    }

    /**
     * The three id lists are both input and output: with checkInteraction true they are filled
     * here, with false the caller must have filled them already.
     */
    private fun updatePostFromRealm(realm: Realm, post: Post?, eventId: Long,
                                    reportedIds: ArrayList<Long> = ArrayList(),
                                    likedIds: ArrayList<Long> = ArrayList(),
                                    commentedIds: ArrayList<Long> = ArrayList(),
                                    checkInteraction: Boolean = true): Post? {
        post?.let { inputPost ->
            val postId = inputPost.id

            if (checkInteraction) {
                handlePostInteractionIds(realm, eventId, reportedIds, likedIds, commentedIds)
            }

            // Flags are rewritten only when at least one list holds an id; if the user has no
            // interactions at all, the post keeps the flags it came with. Example: likedIds = [7]
            // and post 9 set liked, reporting and isCommented to false.
            if (ListUtils.isNotEmpty(reportedIds) || ListUtils.isNotEmpty(likedIds) || ListUtils.isNotEmpty(commentedIds)) {
                inputPost.reporting = reportedIds.contains(postId)
                inputPost.liked = likedIds.contains(postId)
                inputPost.isCommented = commentedIds.contains(postId)
            }

            // The stored copy's comments and likers replace the incoming ones; if the post is not
            // stored yet, the incoming values stay.
            getAndCopyFromRealmById(realm, Post::class.java, postId)
                    ?.let {
                        inputPost.comments = it.comments
                        inputPost.likerAttendees = it.likerAttendees
                    }
        }
        return post
    }

    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolder(realm: Realm, inputClass: Class<T>, eventId: Long): T? {
        return copyObjectProperties(realm, getInteractedPostHolderFromRealm(realm, inputClass, eventId))
    }

    @JvmStatic
    fun <T : RealmModel> getInteractedPostHolderFromRealm(realm: Realm, inputClass: Class<T>, eventId: Long): T? {
        // findFirst gives null when no holder of this class exists for the current user and
        // eventId.
        return realm.where(inputClass).equalTo("id", getInteractedPostHolderId(eventId)).findFirst()
    }

    @JvmStatic
    @Synchronized
    fun getPostCommentListFromRealm(realm: Realm, postId: Long): List<Comment> {
        // Returns live query results, which are valid only while the given Realm stays open.
        return realm.where(Comment::class.java).equalTo("postId", postId).findAll()
    }

    @JvmStatic
    @Synchronized
    fun handleCommentAddition(eventId: Long, inputPost: Post,
                              commentId: Long, comment: Comment?,
                              removeFromCommentedPostIds: Boolean): Single<Post?> {
        // A non-null comment means an addition; a null comment means the comment with commentId is
        // deleted. The work runs only on subscription.
        return Single.fromCallable { inputPost }
                .flatMap { post: Post ->
                    Realm.getDefaultInstance().use {
                        val postId = post.id

                        //add or remove commented post id
                        var postIdsInteracted = getInteractedPostHolder(CommentedPostIds::class.java, eventId)
                        // First comment interaction in this event creates the holder.
                        if (postIdsInteracted == null) {
                            postIdsInteracted = CommentedPostIds(eventId)
                        }

                        // With a null comment and removeFromCommentedPostIds false the holder is
                        // left unchanged but still saved below.
                        if (comment != null) {
                            postIdsInteracted.addCommentedPostId(postId)
                        } else if (removeFromCommentedPostIds) {
                            postIdsInteracted.removeCommentedPostId(postId)
                        }

                        // The holder is saved before the refresh below so that the refresh reads
                        // the updated commented ids.
                        copyToRealmOrUpdateSync(postIdsInteracted)

                        // Refreshes flags and replaces the post's comments with the stored list,
                        // so the change below applies to the stored state.
                        updatePostFromRealm(post, eventId)
                        // Needed because the refresh leaves flags untouched when every interaction
                        // list is empty.
                        if (comment == null && removeFromCommentedPostIds) {
                            post.isCommented = false
                        }

                        //add comment to post or delete comment
                        if (comment != null) {
                            post.addComment(comment)
                        } else {
                            // The stored comment and its dependents are removed in one
                            // transaction; a comment that is not stored is skipped.
                            it.executeTransaction { realm ->
                                getRealmObjectById(realm, Comment::class.java, commentId)?.let { commentToDelete ->
                                    deleteCascade(realm, commentToDelete)
                                }
                            }
                            post.removeComment(commentId)
                        }

                        // Saves the post with its updated comment list.
                        copyToRealmOrUpdateSync(post)

                        // An insert carries the full comment; a deletion carries a placeholder
                        // holding only the id and postId, with the extra flag set to true.
                        val event: BaseUpdateEvent<Comment> = if (comment != null) {
                            InsertCommentEvent(comment)
                        } else {
                            UpdateCommentEvent(Comment().also { commentObject ->
                                commentObject.id = commentId
                                commentObject.postId = postId
                            }, true)
                        }

                        postBusEvent(event)

                        return@flatMap Single.just(post)
                    }
                }
    }

    @JvmStatic
    fun handleCommentJsonApi(inputResponse: CarbonObjectDocument<CommentJsonApi>): Single<Comment?> {
        return Single.fromCallable { inputResponse }
                .flatMap { response: CarbonObjectDocument<CommentJsonApi> ->
                    val users = arrayOfNulls<User>(1)
                    val comment = Comment.fromJsonApi(response.get(), users)

                    // A response that cannot be parsed ends the chain with this error instead of a
                    // null comment.
                    comment ?: return@flatMap Single.error(NullPointerException("couldn't fetch comment"))

                    if (ListUtils.isNotEmpty(users))
                        users[0]?.let {
                            // The user is merged with the local record before being saved, so it
                            // goes through updateMiniUserFromLocal first.
                            UserHelper.updateMiniUserFromLocal(it)
                            copyToRealmOrUpdateSync(it)
                        }

                    return@flatMap Single.just(comment)
                }
    }

    private fun handlePostInteractionIds(realm: Realm, eventId: Long,
                                         reportedIds: ArrayList<Long>,
                                         likedIds: ArrayList<Long>,
                                         commentedIds: ArrayList<Long>) {
        //get reported post ids
        getInteractedPostHolder(realm, ReportedPostIds::class.java, eventId)
                ?.let {
                    // Reported ids come from reportedPostIds, whereas liked and commented ids come
                    // from interactedPostIds; a missing holder leaves the list unchanged.
                    reportedIds.addAll(it.reportedPostIds)
                }

        //get liked post ids
        getInteractedPostHolder(realm, LikedPostIds::class.java, eventId)
                ?.let {
                    likedIds.addAll(it.interactedPostIds)
                }

        //get commented post ids
        getInteractedPostHolder(realm, CommentedPostIds::class.java, eventId)
                ?.let {
                    commentedIds.addAll(it.interactedPostIds)
                }
    }

    @JvmStatic
    fun handlePostJsonApi(inputPostResponse: CarbonObjectDocument<PostJsonApi>): Single<Post?> {
        // Same flow as handleCommentJsonApi, but parsing a post.
        return Single.fromCallable { inputPostResponse }
                .flatMap { postResponse: CarbonObjectDocument<PostJsonApi> ->
                    val users = arrayOfNulls<User>(1)
                    val post = Post.fromJsonApi(postResponse.get(), users)

                    // A post that cannot be parsed ends the chain with this error.
                    post ?: return@flatMap Single.error(NullPointerException("couldn't fetch post"))

                    if (ListUtils.isNotEmpty(users))
                        users[0]?.let {
                            UserHelper.updateMiniUserFromLocal(it)
                            copyToRealmOrUpdateSync(it)
                        }

                    return@flatMap Single.just(post)
                }
    }

    @JvmStatic
    fun loadPost(inputPost: Post?, eventId: Long): Single<Post?> {
        // A null inputPost makes fromCallable signal an error, since RxJava 3 rejects null values.
        return Single.fromCallable { inputPost }
                .flatMap {
                    // The refresh opens and closes its own Realm before the post is saved
                    // asynchronously in the next step.
                    return@flatMap Single.just(updatePostFromRealm(it, eventId))
                }
                .flatMap {
                    return@flatMap copyToRealmOrUpdateAsync(it)
                }
    }


    @JvmStatic
    fun loadPostList(inputList: List<Post>?, eventId: Long, componentId: Long): Single<List<Post>?> {
        // Interaction holders are read once for the whole list rather than once per post, then the
        // refreshed list is saved.
        return Single.fromCallable { updatePostListFromRealm(inputList, eventId) }
                .flatMap {
                    return@flatMap copyToRealmOrUpdateAsync(it)
                }
                .flatMap {
                    // notify that the post list was updated
                    if (ListUtils.isNotEmpty(it)) {
                        postBusEvent(UpdatePostListEvent(componentId))
                    }
                    return@flatMap Single.just(it)
                }
    }

    private fun postBusEvent(message: Any) {
        // Every bus event from this helper goes through the shared manager fetched at
        // initialization.
        eventBusManager.post(message)
    }


    @JvmStatic
    @Synchronized
    fun updatePostListFromRealm(inputList: List<Post>?, eventId: Long): List<Post>? {
        // A null list is returned as is without opening a Realm.
        inputList?.let {
            Realm.getDefaultInstance().use {
                val reportedIds = ArrayList<Long>()
                val likedIds = ArrayList<Long>()
                val commentedIds = ArrayList<Long>()

                //get data of the ids list
                handlePostInteractionIds(it, eventId, reportedIds, likedIds, commentedIds)

                for (post: Post in inputList) {
                    // checkInteraction is false because the three lists were filled above for all
                    // posts.
                    updatePostFromRealm(it, post, eventId, reportedIds, likedIds, commentedIds, false)
                }
            }
        }

        return inputList
    }
}
