/*
 * setUp builds the video room presenter with a VideoChatInteractorImpl over the network manager's
 * video chat service and attaches a recording view. tearDown detaches it before closing the
 * fixture. One test asks for 1L, 11L and expects two named rooms after a load state. The other
 * asks for 1L, 1L and expects the no-data state and no room list.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video rooms component of the Harbor Tech Summit lists its rooms; a component without rooms
 * shows the no-data state.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomListPresenterImplTest {

    /**
     * Created with the test instance, so each test starts with an empty call list.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;
    private VideoRoomListPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // as VideoRoomModule builds it
        presenter = new VideoRoomListPresenterImpl(fixture.eventInteractor,
                new VideoChatInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getVideoChatService)));
        presenter.attachView(recordingView(VideoRoomListView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theComponentsVideoRoomsAreListed() throws Exception {
        presenter.executeVideoRoomList(1L, 11L);

        // The rooms are read only after onContentState, so showVideoRoomList must have been
        // recorded before that.
        idleUntil(() -> names(calls).contains("onContentState"));
        List<String> shown = new ArrayList<>();
        for (VideoRoom room : (List<VideoRoom>) last(calls, "showVideoRoomList").arg()) shown.add(room.getName());
        assertEquals(Arrays.asList("Founders Lounge", "Open Source Corner"), shown);
        // Loading is the first thing the view is told, before any list or state change.
        assertEquals("onLoadState", names(calls).get(0));
    }

    @Test
    public void aComponentWithoutRoomsShowsTheNoDataState() throws Exception {
        presenter.executeVideoRoomList(1L, 1L);

        idleUntil(() -> names(calls).contains("onNoDataState"));
        // calls.toString() becomes the failure message, listing every recorded call.
        assertFalse(calls.toString(), names(calls).contains("showVideoRoomList"));
    }
}
