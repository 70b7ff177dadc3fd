/*
 * Loads the wall of event 1 with the first argument 1L and second 6L. The presenter is built from
 * real wall, connection and meeting interactors, the last two sharing the fixture's
 * realTimeManager. The test waits for the first fillItemList and detaches. It then checks that
 * only one fill happened and that the posts' captions come in the expected order.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The wall of event 1 loaded through the real interactors against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallListPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wallShowsTheSeededPostsNewestFirst() throws Exception {
        // Built the same way as the other wall tests, with the connection interactor wrapping a
        // meeting interactor and both given fixture.realTimeManager.
        WallListPresenterImpl presenter = new WallListPresenterImpl(
                fixture.eventInteractor,
                new WallInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getWallService)),
                new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                        new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), fixture.realTimeManager), fixture.realTimeManager));

        List<Call> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recordingView(WallListView.class, calls), new CompositeDisposable());

        presenter.executeWallPostList(1L, 6L);

        // first returns null until a fillItemList is recorded; the list read below is that first
        // one.
        idleUntil(() -> first(calls, "fillItemList") != null);
        // Detached before counting, so the count covers only the fills recorded up to this point.
        presenter.detachView(true);
        // A single fill means the wall is shown once, not first from storage and then again from
        // the server.
        assertEquals(1, all(calls, "fillItemList").size());
        List<String> captions = new ArrayList<>();
        for (Post post : (List<Post>) first(calls, "fillItemList").arg()) captions.add(post.getCaption());
        // Three captions, newest first, so the list's order is checked as well as its contents.
        assertEquals(Arrays.asList("See you at booth A12.", "Slides of the keynote, please!", "Who else is coming by train?"), captions);
    }
}
