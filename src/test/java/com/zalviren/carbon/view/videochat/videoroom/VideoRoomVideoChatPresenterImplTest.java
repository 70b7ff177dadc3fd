/*
 * Checks that joining a video room makes the presenter refresh the room on the view first and then
 * hand the room's meeting configuration to the grid. setUp builds the presenter from Firestore,
 * video-chat and event interactors over the fixture. The Firestore interactor gets a user
 * interactor whose last two arguments are null. The recording view is paired with event id 1 and
 * component id 11. The test calls joinVideoRoom and polls the main looper until addGridFragment is
 * recorded. It then reads the argument of the last recorded call of each kind.
 */
package com.zalviren.carbon.view.videochat.videoroom;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ana joins the Founders Lounge video room: the room is fetched again for the screen, then its
 * meeting is handed to the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomVideoChatPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;
    private VideoRoomVideoChatPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // as VideoChatModule builds it
        presenter = new VideoRoomVideoChatPresenterImpl(
                new FirestoreInteractorImpl(fixture.networkManagerSingle, new UserInteractorImpl(fixture.sessionManager,
                        fixture.realmInteractor, fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null),
                        new CryptoManager()),
                new VideoChatInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getVideoChatService)),
                fixture.eventInteractor);
        presenter.attachView(recordingView(VideoRoomVideoChatFragmentView.class, calls, "getEventId", 1L,
                "getComponentId", 11L), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    public void joiningTheRoomShowsItAndHandsItsMeetingToTheGrid() throws Exception {
        // Passes the same event id 1 and component id 11 that were paired with the view.
        presenter.joinVideoRoom(1L, 11L, 11L, true);

        // Waiting for addGridFragment alone is enough, because the order assertion below requires
        // updateVideoRoom to be recorded before it.
        idleUntil(() -> names(calls).contains("addGridFragment"));
        VideoRoom room = (VideoRoom) last(calls, "updateVideoRoom").arg();
        assertEquals("Founders Lounge", room.getName());
        // Bram moderates the room
        assertEquals(1, room.getModerators().size());
        assertEquals(2L, room.getModerators().get(0).getUserId());
        MeetingSessionConfiguration meeting = (MeetingSessionConfiguration) last(calls, "addGridFragment").arg();
        assertEquals("meeting-11", meeting.getMeetingId());
        assertEquals("join-11", meeting.getCredentials().getJoinToken());
        // The attendee id is the signed-in user's id 1, written as a string.
        assertEquals("1", meeting.getCredentials().getAttendeeId());
        // indexOf finds the first occurrence of each name, so the room refresh must be recorded
        // before the first grid hand-off.
        assertTrue(names(calls).indexOf("updateVideoRoom") < names(calls).indexOf("addGridFragment"));
        assertFalse(calls.toString(), names(calls).contains("getBaseActivity"));
    }
}
