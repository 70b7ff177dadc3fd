/*
 * Sorts the rooms it is given and passes them to the view, and sends a tapped room back to the
 * view to be opened. It keeps no list of its own.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The video rooms linked to a session or item, by name; a room is joined through the video chat
 * screen.
 */
public class LinkedVideoRoomListPresenterImpl extends BaseListFragmentPresenterImpl<VideoRoom, LinkedVideoRoomListView>
        implements LinkedVideoRoomListPresenter {

    private final VideoChatInteractor videoChatInteractor;

    public LinkedVideoRoomListPresenterImpl(VideoChatInteractor videoChatInteractor) {
        this.videoChatInteractor = videoChatInteractor;
    }

    /**
     * Works on a copy, so the caller's list keeps its order, and null gives an empty list. Names
     * compare case-insensitively, and a null name sorts as the text "null": ["beta", null,
     * "Alpha"] becomes ["Alpha", "beta", null]. Rooms with equal names keep their input order
     * because List.sort is stable.
     */
    @Override
    public void executeVideoRoomList(List<VideoRoom> videoRoomList) {
        ArrayList<VideoRoom> list = videoRoomList == null ? new ArrayList<>() : new ArrayList<>(videoRoomList);
        list.sort((lhs, rhs) -> String.valueOf(lhs.getName()).compareToIgnoreCase(String.valueOf(rhs.getName())));
        view.fillItemList(list);
    }

    /**
     * Logs the room and hands it to the view; the room is not checked here.
     */
    @Override
    public void joinVideoRoom(VideoRoom videoRoom) {
        Logger.debug(TAG, "joinVideoRoom() called with: videoRoom = [" + videoRoom + "]");
        view.openVideoRoom(videoRoom);
    }
}
