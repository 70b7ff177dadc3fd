/*
 * View contract for the video room list; showVideoRoomList receives the rooms, which the presenter
 * sends only when the list is not empty.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface VideoRoomListView extends BaseToolbarFragmentView {

    void showVideoRoomList(ArrayList<VideoRoom> videoRoomList);
}
