/*
 * Connects video chats to the Amazon Chime meetings SDK. createVideoChat asks the server for a
 * chat and parses its id. getVideoChatConfiguration fetches the server's settings and turns them
 * into a MeetingSessionConfiguration: missing attendee ids fall back to the signed-in user's id,
 * and missing urls become empty strings. The EGL factory and the meeting session are built locally
 * from SDK defaults, with no network call. Server calls go through the injected service Single, so
 * they start only when the returned Single is subscribed.
 */
package com.zalviren.carbon.provider.network.interactor.videochat;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.VideoChatConfigurationJsonApi;
import com.zalviren.carbon.model.request.VideoChatRequest;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.VideoChatService;

import io.reactivex.rxjava3.core.Single;

public class VideoChatInteractorImpl implements VideoChatInteractor {

    private final Single<VideoChatService> videoChatServiceSingle;

    public VideoChatInteractorImpl(Single<VideoChatService> videoChatServiceSingle) {
        this.videoChatServiceSingle = videoChatServiceSingle;
    }

    @Override
    public EglCoreFactory createDefaultEglFactory() {
        // A new factory is created on every call.
        return new DefaultEglCoreFactory();
    }

    @Override
    public Single<MeetingSessionConfiguration> getVideoChatConfiguration(long videoChatId) {
        // The mapping runs when the response arrives; an exception thrown while building the
        // configuration fails the Single.
        return videoChatServiceSingle.flatMap(videoChatService -> videoChatService.getVideoChatConfiguration(videoChatId).singleOrError())
                .flatMap(document -> Single.just(makeMeetingSessionConfiguration(document.get())));
    }

    @Override
    public Single<Long> createVideoChat(String conversationId) {
        // The server returns the id as a string. A non-numeric id fails the Single with
        // NumberFormatException.
        return videoChatServiceSingle.flatMap(videoChatService -> videoChatService.createVideoChat(new VideoChatRequest(conversationId)).singleOrError())
                .map(document -> Long.parseLong(document.get().getId()));
    }

    @Override
    public DefaultMeetingSession createMeetingSession(MeetingSessionConfiguration configuration, Logger logger, Context context,
                                                      EglCoreFactory eglCoreFactory) {
        // Only builds the session object from its arguments; nothing is sent to the server here.
        return new DefaultMeetingSession(configuration, logger, context, eglCoreFactory);
    }

    /**
     * The attendee is the signed-in user unless the server names one.
     */
    private static MeetingSessionConfiguration makeMeetingSessionConfiguration(VideoChatConfigurationJsonApi j) {
        User currentUser = SessionManager.getCurrentUser();
        // With no signed-in user, the fallback id is the empty string.
        String userId = currentUser != null ? String.valueOf(currentUser.getId()) : "";
        // The attendee id and the external user id fall back to the user id independently, so one
        // can come from the server and the other from the fallback. The join token is passed as
        // the server sent it.
        MeetingSessionCredentials credentials = new MeetingSessionCredentials(
                j.getAttendeeId() != null ? j.getAttendeeId() : userId,
                j.getExternalUserId() != null ? j.getExternalUserId() : userId,
                j.getJoinToken());
        // Each url missing from the server becomes an empty string. They are passed in constructor
        // order: audio fallback, audio host, TURN control, then signaling.
        MeetingSessionURLs urls = new MeetingSessionURLs(valueOf(j.getAudioFallbackUrl()), valueOf(j.getAudioHostUrl()),
                valueOf(j.getTurnControlUrl()), valueOf(j.getSignalingUrl()));
        // The meeting id and the external meeting id are passed on unchanged.
        return new MeetingSessionConfiguration(j.getMeetingId(), j.getExternalMeetingId(), credentials, urls);
    }

    private static String valueOf(String url) {
        // Maps null to the empty string and leaves any other value as it is.
        return url != null ? url : "";
    }
}
