/*
 * Presenter contract for the video room list; one call loads the rooms of a component within an
 * event.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface VideoRoomListPresenter extends BaseToolbarFragmentPresenter<VideoRoomListView> {

    void executeVideoRoomList(long eventId, long componentId);
}
