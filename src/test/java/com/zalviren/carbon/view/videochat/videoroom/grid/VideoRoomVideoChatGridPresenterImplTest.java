/*
 * Runs the video room grid presenter's join against the fixture's video-chat service and the Chime
 * meeting SDK. setUp keeps the VideoChatInteractorImpl in a field so the tests can fetch the
 * meeting configuration for id 11 themselves. The presenter gets a Gson and that interactor, and
 * its recording view is paired with a VideoChatNestActivity and moderator id 2. Joining first asks
 * the view to check the audio permission. Only continueWithAudioPermission goes on to connect and
 * report participants.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.zalviren.carbon.model.entity.VideoChatParticipant;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Founders Lounge's grid: once the microphone may be used, Ana joins the room's meeting on the
 * Chime stand-in and shows in the participant list as herself.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomVideoChatGridPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;
    private VideoChatInteractorImpl videoChatInteractor;
    private VideoRoomVideoChatGridPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        videoChatInteractor = new VideoChatInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getVideoChatService));
        // as VideoChatModule builds it
        presenter = new VideoRoomVideoChatGridPresenterImpl(new Gson(), videoChatInteractor);
        presenter.attachView(recordingView(VideoRoomVideoChatGridFragmentView.class, calls,
                "getBaseActivity", Robolectric.buildActivity(VideoChatNestActivity.class).get(),
                "getVideoRoomModeratorUserIds", new long[]{2L}), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joiningTheRoomsMeetingListsTheSignedInUser() throws Exception {
        // Waits for the configuration from the interactor, then gives it straight to the
        // presenter.
        MeetingSessionConfiguration meeting = await(videoChatInteractor.getVideoChatConfiguration(11L));
        presenter.joinVideoChat(meeting);
        // Right after joinVideoChat, the last recorded call must be the audio-permission check, so
        // nothing connects before permission is granted.
        assertEquals("checkAudioPermission", names(calls).get(names(calls).size() - 1));

        presenter.continueWithAudioPermission();

        // Waits for the participant list update. The connection and microphone calls are then
        // checked in any order.
        idleUntil(() -> names(calls).contains("onParticipantListUpdated"));
        assertTrue(calls.toString(), names(calls).contains("onSessionConnected") && names(calls).contains("onMicrophoneEnabled"));
        // args[2] of the last onParticipantUpdated call holds the participant list. The cast from
        // Object is unchecked, which is why the method suppresses the warning.
        List<VideoChatParticipant> participants = (List<VideoChatParticipant>) last(calls, "onParticipantUpdated").args[2];
        assertEquals(1, participants.size());
        VideoChatParticipant ana = participants.get(0);
        assertEquals("1", ana.getAttendeeId());
        assertEquals("Ana Ferreira", ana.getUser().getFullName());
        // Attendee 1 is flagged as the current user, matching the signed-in user's id.
        assertTrue(ana.isCurrentUser());
    }

    @Test
    public void leavingBeforeTheMicrophoneMayBeUsedLeavesQuietly() throws Exception {
        // continueWithAudioPermission is never called, so the test passes only if the detach below
        // throws nothing. tearDown then detaches a second time.
        presenter.joinVideoChat(await(videoChatInteractor.getVideoChatConfiguration(11L)));

        // no meeting session was started, so there is none to stop
        presenter.detachView(false);
    }
}
