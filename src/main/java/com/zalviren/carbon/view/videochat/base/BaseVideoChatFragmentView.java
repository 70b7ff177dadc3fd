/*
 * Callbacks a video chat screen takes from its presenter and its grid: adding the grid for a
 * meeting configuration, session, camera and microphone changes, and inner pages and badges keyed
 * by an observer type string.
 */
package com.zalviren.carbon.view.videochat.base;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface BaseVideoChatFragmentView extends BaseFragmentView {

    void addGridFragment(MeetingSessionConfiguration meetingConfiguration);

    BaseActivity<?, ?> getBaseActivity();

    void onMicrophoneDisabled();

    void onMicrophoneEnabled();

    void onSessionConnected();

    void onVideoStarted();

    void onVideoStopped();

    void openInternalPage(String videoChatObserverType);

    void updateButtonBadge(String videoChatObserverType, boolean show);
}
