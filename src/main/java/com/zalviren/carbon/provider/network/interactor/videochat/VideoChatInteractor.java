/*
 * Declares the steps of a video chat built on the Amazon Chime meetings SDK. They make an EGL core
 * factory, fetch the session configuration for a chat id, create a chat for a conversation, and
 * build the meeting session from the configuration, a logger, a context and the factory.
 */
package com.zalviren.carbon.provider.network.interactor.videochat;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

import io.reactivex.rxjava3.core.Single;

public interface VideoChatInteractor {

    EglCoreFactory createDefaultEglFactory();

    /**
     * The configuration is fetched for an existing chat id, for example one emitted by
     * createVideoChat.
     */
    Single<MeetingSessionConfiguration> getVideoChatConfiguration(long videoChatId);

    /**
     * Emits the id of a new video chat for the conversation's members.
     */
    Single<Long> createVideoChat(String conversationId);

    DefaultMeetingSession createMeetingSession(MeetingSessionConfiguration configuration, Logger logger, Context context,
                                               EglCoreFactory eglCoreFactory);
}
