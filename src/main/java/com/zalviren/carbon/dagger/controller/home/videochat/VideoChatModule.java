/*
 * Supplies the call, grid and participant-list presenters to VideoChatSubComponent. Every method
 * is unscoped, so each fragment injection builds fresh presenters and no presenter is shared
 * between screens. Each method takes VideoChatInteractor. Gson and the other interactors are not
 * bound here and come from the graphs above the subcomponent. Nothing is built until a fragment
 * with a matching injected field is injected.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenterImpl;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenterImpl;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the video chat screens: one-on-one and video room calls, their grids and the
 * room's participant list.
 */
@Module
public class VideoChatModule {

    /**
     * The one-on-one grid presenter receives the shared Gson first and the video chat interactor
     * second, matching its constructor order.
     */
    @Provides
    public OneOnOneVideoChatGridPresenter provideOneOnOneVideoChatGridPresenter(Gson gson,
                                                                                VideoChatInteractor videoChatInteractor) {
        return new OneOnOneVideoChatGridPresenterImpl(gson, videoChatInteractor);
    }

    /**
     * The one-on-one call presenter pairs FirestoreInteractor with the video chat interactor.
     * Unlike the video room call presenter below, it gets no EventInteractor.
     */
    @Provides
    public OneOnOneVideoChatPresenter provideOneOnOneVideoChatPresenter(FirestoreInteractor firestoreInteractor,
                                                                        VideoChatInteractor videoChatInteractor) {
        return new OneOnOneVideoChatPresenterImpl(firestoreInteractor, videoChatInteractor);
    }

    /**
     * The participant list is the only presenter here that needs four interactors. It receives
     * them in the order event, attendee, connection, video chat, so a constructor change must keep
     * this order.
     */
    @Provides
    public VideoRoomParticipantListPresenter provideVideoRoomParticipantListPresenter(EventInteractor eventInteractor,
                                                                                      AttendeeInteractor attendeeInteractor,
                                                                                      ConnectionInteractor connectionInteractor,
                                                                                      VideoChatInteractor videoChatInteractor) {
        return new VideoRoomParticipantListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, videoChatInteractor);
    }

    /**
     * Same inputs as the one-on-one grid binding, Gson and VideoChatInteractor, but built on the
     * video room implementation.
     */
    @Provides
    public VideoRoomVideoChatGridPresenter provideVideoRoomVideoChatGridPresenter(Gson gson,
                                                                                  VideoChatInteractor videoChatInteractor) {
        return new VideoRoomVideoChatGridPresenterImpl(gson, videoChatInteractor);
    }

    /**
     * Takes the one-on-one call presenter's two interactors and adds EventInteractor as the third
     * constructor argument.
     */
    @Provides
    public VideoRoomVideoChatPresenter provideVideoRoomVideoChatPresenter(FirestoreInteractor firestoreInteractor,
                                                                          VideoChatInteractor videoChatInteractor,
                                                                          EventInteractor eventInteractor) {
        return new VideoRoomVideoChatPresenterImpl(firestoreInteractor, videoChatInteractor, eventInteractor);
    }
}
