/*
 * Runs each wall operation on the server, then mirrors the result in the local Realm store. Every
 * method waits for the service from wallServiceSingle and sends one request. Only after that
 * request succeeds does it touch local data: it deletes the stored post, records the post id in
 * the event's ReportedPostIds or LikedPostIds holder, or attaches likers to the stored post. A
 * failed request ends the chain with its error before any local step runs. Calls that return a
 * post finish by passing the server's post to WallHelper.loadPost with the event id.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.LikedPostIds;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.ReportedPostIds;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostRequest;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.WallHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.WallService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.Collections;
import java.util.List;

public class WallInteractorImpl implements WallInteractor {
    private static final String TAG = WallInteractorImpl.class.getSimpleName();

    /**
     * Supplies the service for every call. Each method flatMaps on it, so a request starts only
     * after this Single succeeds, and an error here fails the whole call.
     */
    private final Single<WallService> wallServiceSingle;

    public WallInteractorImpl(Single<WallService> wallServiceSingle) {
        this.wallServiceSingle = wallServiceSingle;
    }

    @Override
    public Single<Post> createPost(long eventId, long componentId, String text, String image) {
        Logger.debug(TAG, "createPost() called with: eventId = [" + eventId + "], componentId = [" + componentId + "]");
        // singleOrError turns the service's Observable into a Single, failing if it completes
        // without a response or emits more than one.
        return wallServiceSingle.flatMap(wallService -> wallService.createPost(eventId, componentId, new PostRequest(text, image)).singleOrError())
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> WallHelper.loadPost(post, eventId));
    }

    @Override
    public Completable deletePost(long eventId, long componentId, long postId) {
        // ignoreElement drops the response, and andThen holds back the local delete until the
        // server call completes, so a server error skips the delete entirely.
        return wallServiceSingle.flatMap(wallService -> wallService.deletePost(eventId, componentId, postId).singleOrError())
                .ignoreElement()
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        RealmInteractorImpl.deleteCascade(realm, RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId));
                    }
                }));
    }

    @Override
    public Completable reportPost(long eventId, long componentId, long postId) {
        return wallServiceSingle.flatMap(wallService -> wallService.reportPost(eventId, componentId, postId).singleOrError())
                .ignoreElement()
                .andThen(Completable.fromAction(() -> {
                    // the reported post stays hidden for this user in this event
                    ReportedPostIds reportedPostIds = WallHelper.getInteractedPostHolder(ReportedPostIds.class, eventId);
                    // No holder is stored for this event yet, so a new one keyed by eventId is
                    // created; the copy below saves it.
                    if (reportedPostIds == null) {
                        reportedPostIds = new ReportedPostIds(eventId);
                    }
                    reportedPostIds.addInteractedPostIdList(Collections.singletonList(postId));
                    // The write is synchronous inside fromAction, so the Completable completes
                    // only after the holder is saved.
                    RealmInteractorImpl.copyToRealmOrUpdateSync(reportedPostIds);
                }));
    }

    @Override
    public Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean isLiked) {
        return wallServiceSingle.flatMap(wallService -> wallService.updateLikeStatus(eventId, componentId, postId, new LikeRequest(isLiked)).singleOrError())
                .flatMap(WallHelper::handlePostJsonApi)
                .flatMap(post -> {
                    LikedPostIds likedPostIds = WallHelper.getInteractedPostHolder(LikedPostIds.class, eventId);
                    if (likedPostIds == null) {
                        likedPostIds = new LikedPostIds(eventId);
                    }
                    // Liking appends the id. Unliking removes it by value, because Long.valueOf
                    // selects remove(Object) rather than an index, and an id that is not in the
                    // list leaves it unchanged. Unliking a post with no stored holder still saves
                    // a new, empty one.
                    if (isLiked) {
                        likedPostIds.addInteractedPostIdList(Collections.singletonList(postId));
                    } else {
                        likedPostIds.getInteractedPostIds().remove(Long.valueOf(postId));
                    }
                    // The holder is saved synchronously before loadPost is called on the server's
                    // post.
                    RealmInteractorImpl.copyToRealmOrUpdateSync(likedPostIds);
                    return WallHelper.loadPost(post, eventId);
                });
    }

    /**
     * The attendees who liked the post, from the server's likes of the post; they are kept with the stored post.
     */
    @Override
    public Single<List<Attendee>> getLikerList(long eventId, long componentId, long postId) {
        // V4_LIKES is filled with eventId, componentId and postId, in that order, to give the
        // whole URL for the liker request.
        String url = String.format(EventHelper.V4_LIKES, eventId, componentId, postId);
        return wallServiceSingle.flatMap(wallService -> wallService.getLikerList(url).singleOrError())
                .flatMap(document -> {
                    // This parsed list is what the returned Single emits, and it emits only after
                    // the transaction below completes.
                    RealmList<Attendee> likers = Attendee.fromJsonApi(document);
                    return RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                        @Override
                        public void onObjectResult(Realm realm) {
                            Post post = RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId);
                            if (post != null) {
                                // copyToRealmOrUpdate returns managed copies, which are wrapped in
                                // a new RealmList for the post. If the post is not stored, the
                                // likers are still returned but nothing is saved.
                                post.setLikerAttendees(new RealmList<>(realm.copyToRealmOrUpdate(likers).toArray(new Attendee[0])));
                            }
                        }
                    }).andThen(Single.just(likers));
                });
    }
}
