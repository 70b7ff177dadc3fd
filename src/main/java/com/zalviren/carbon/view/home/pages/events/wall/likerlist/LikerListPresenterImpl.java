/*
 * Shows who liked one wall post. The list is read first from the post stored in the local Realm,
 * and read again after a server request for the likers finishes. executeLikerList keeps the event
 * and post ids in fields that showLikerList and the event-bus handler read later, so it must run
 * before either can do useful work. An UpdatePostItemEvent for the same post repeats the whole
 * load.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendees who liked a wall post: those stored with the post, then the server's likes of the post.
 */
public class LikerListPresenterImpl extends BaseAttendeeListPresenterImpl<Attendee, LikerListView>
        implements LikerListPresenter {

    private final WallInteractor wallInteractor;
    /**
     * These are the last ids passed to executeLikerList. showLikerList looks up postId, and the
     * bus handler compares incoming posts against it.
     */
    private long eventId;
    private long postId;

    public LikerListPresenterImpl(WallInteractor wallInteractor,
                                  EventInteractor eventInteractor,
                                  AttendeeInteractor attendeeInteractor,
                                  ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
        this.wallInteractor = wallInteractor;
    }

    @Override
    public void executeLikerList(long eventId, long postId) {
        this.eventId = eventId;
        this.postId = postId;
        // The stored likers are rendered at once, so the list is not blank while the request runs.
        // The returned post also supplies the component id the request needs.
        Post post = showLikerList();
        // With no stored post, the view gets an empty list and no request is sent.
        if (post != null) {
            addDisposable(wallInteractor.getLikerList(eventId, post.getComponentId(), postId)
                    .subscribeWith(new WorkerDisposableSingleObserver<List<Attendee>>(view, false) {
                        @Override
                        public void onSuccess(List<Attendee> likers) {
                            // Base observer handling runs first. The display is then rebuilt from
                            // the stored post, not from the likers argument.
                            super.onSuccess(likers);
                            showLikerList();
                        }
                    }));
        }
    }

    private Post showLikerList() {
        Post post = RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId);
        ArrayList<Attendee> likerList = new ArrayList<>();
        // A missing post or a null liker collection both give the view an empty list, never a null
        // one.
        if (post != null && post.getLikerAttendees() != null) {
            likerList.addAll(RealmInteractorImpl.copyArrayListProperties(realm, post.getLikerAttendees()));
        }
        view.fillItemList(likerList);
        return post;
    }

    @Subscribe
    protected synchronized void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
        Logger.debug(TAG, "handleUpdatePostItemEvent() called with: updatePostItemEvent = [" + updatePostItemEvent + "]");
        Post post = updatePostItemEvent.getObject();
        if (post != null && post.getId() == postId) {
            // This reuses the stored eventId and, through executeLikerList, also sends a new
            // request for the likers.
            executeLikerList(eventId, postId);
        }
    }
}
