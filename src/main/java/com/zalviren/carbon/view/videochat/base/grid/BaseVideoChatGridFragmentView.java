/*
 * Calls a grid presenter makes on its view: permission checks that resume the presenter once
 * granted, the audio video facade, participant highlight and list changes, camera, microphone and
 * session state, and error snackbars by message id.
 */
package com.zalviren.carbon.view.videochat.base.grid;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView;
import com.zalviren.carbon.model.entity.VideoChatParticipant;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface BaseVideoChatGridFragmentView<T extends EglVideoRenderView> extends BaseListFragmentView<VideoChatParticipant> {

    void checkAudioPermission();

    void checkVideoPermission();

    BaseActivity<?, ?> getBaseActivity();

    void initVideoChat(AudioVideoFacade audioVideo);

    void onMicrophoneDisabled();

    void onMicrophoneEnabled();

    void onParticipantHighlighted(VideoChatParticipant participant);

    void onParticipantListUpdated();

    /**
     * The grid fragment shows this list after sorting a copy of it by timestamp.
     */
    void onParticipantUpdated(AudioVideoFacade audioVideo, VideoChatParticipant participant,
                              ArrayList<VideoChatParticipant> participantList, boolean isRemoved);

    void onSessionConnected();

    void onVideoStarted();

    void onVideoStopped();

    void showSnackbarError(int messageId);
}
