/*
 * Dagger module that binds the video room list presenter, which combines event and video chat
 * interactors from the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoRoomModule {

    /**
     * Both interactors must be bound in an ancestor graph. Because the binding is unscoped, every
     * injection builds a new VideoRoomListPresenterImpl.
     */
    @Provides
    public VideoRoomListPresenter provideVideoRoomListPresenter(EventInteractor eventInteractor,
                                                                VideoChatInteractor videoChatInteractor) {
        return new VideoRoomListPresenterImpl(eventInteractor, videoChatInteractor);
    }
}
