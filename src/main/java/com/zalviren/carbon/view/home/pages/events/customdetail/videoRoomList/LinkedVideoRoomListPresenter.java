/*
 * Presenter contract for the linked video room list: one call loads a given list of rooms, and one
 * reacts to a tapped room.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

import java.util.List;

public interface LinkedVideoRoomListPresenter extends BaseListFragmentPresenter<VideoRoom, LinkedVideoRoomListView> {

    void executeVideoRoomList(List<VideoRoom> videoRoomList);

    void joinVideoRoom(VideoRoom videoRoom);
}
