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

import java.util.ArrayList;

/**
 * The attendees who liked a wall post, as stored with the post.
 */
public class LikerListPresenterImpl extends BaseAttendeeListPresenterImpl<Attendee, LikerListView>
        implements LikerListPresenter {

    private final WallInteractor wallInteractor;
    private long postId;

    public LikerListPresenterImpl(WallInteractor wallInteractor,
                                  EventInteractor eventInteractor,
                                  AttendeeInteractor attendeeInteractor,
                                  ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
        this.wallInteractor = wallInteractor;
    }

    @Override
    public void executeLikerList(long postId) {
        this.postId = postId;
        Post post = RealmInteractorImpl.getRealmObjectById(realm, Post.class, postId);
        ArrayList<Attendee> likerList = new ArrayList<>();
        if (post != null && post.getLikerAttendees() != null) {
            likerList.addAll(RealmInteractorImpl.copyArrayListProperties(realm, post.getLikerAttendees()));
        }
        view.fillItemList(likerList);
    }

    @Subscribe
    protected synchronized void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
        Logger.a(TAG, "handleUpdatePostItemEvent() called with: updatePostItemEvent = [" + updatePostItemEvent + "]");
        Post post = updatePostItemEvent.getObject();
        if (post != null && post.getId() == postId) {
            executeLikerList(postId);
        }
    }
}
