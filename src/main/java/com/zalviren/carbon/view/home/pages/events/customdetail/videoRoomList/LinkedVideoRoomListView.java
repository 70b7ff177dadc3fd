/*
 * View contract for the linked video room list; beyond the base list view it must open the room
 * the presenter passes back.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface LinkedVideoRoomListView extends BaseListFragmentView<VideoRoom> {

    void openVideoRoom(VideoRoom videoRoom);
}
