/*
 * Presenter contract for the liker list: the base attendee-list operations plus a load keyed by
 * event and post.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;

public interface LikerListPresenter extends BaseAttendeeListPresenter<Attendee, LikerListView> {

    void executeLikerList(long eventId, long postId);
}
