/*
 * Requests an event component's video rooms from the event interactor and drives the view's
 * states: load first, then either content with the list or no data. The subscription is kept
 * through addDisposable. No schedulers are set here, so the observer runs on whatever thread the
 * Single from getVideoRoomList delivers on.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import java.util.ArrayList;

/**
 * Loads the video rooms of one component; an empty answer shows the no-data state.
 */
public class VideoRoomListPresenterImpl extends BaseToolbarFragmentPresenterImpl<VideoRoomListView> implements VideoRoomListPresenter {

    private final EventInteractor eventInteractor;
    private final VideoChatInteractor videoChatInteractor;

    public VideoRoomListPresenterImpl(EventInteractor eventInteractor, VideoChatInteractor videoChatInteractor) {
        this.eventInteractor = eventInteractor;
        this.videoChatInteractor = videoChatInteractor;
    }

    @Override
    public void executeVideoRoomList(long eventId, long componentId) {
        // The loading state is set before subscribing, so each retry shows it again.
        view.onLoadState();
        addDisposable(eventInteractor.getVideoRoomList(eventId, componentId)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<VideoRoom>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<VideoRoom> videoRoomList) {
                        super.onSuccess(videoRoomList);
                        // An empty answer goes to the no-data state and leaves the adapter's items
                        // unchanged.
                        if (ListUtils.isNotEmpty(videoRoomList)) {
                            // The list is handed to the adapter before onContentState, so the rows
                            // are in place when the content shows.
                            view.showVideoRoomList(videoRoomList);
                            view.onContentState();
                        } else {
                            view.onNoDataState();
                        }
                    }
                }));
    }
}
