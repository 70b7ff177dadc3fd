/*
 * Tests the connections page presenter with a connection interactor and a meeting interactor
 * sharing one RealTimeManager, plus the fixture's event interactor. Attaching the view starts the
 * load, so each test attaches first and waits for onContentState before acting. One test removes
 * Chen through the presenter and expects the empty no-data state without an error. The other
 * accepts Bram through the interactor directly and expects the shown list to grow to two. Recorded
 * calls go to one list per test instance, and tearDown detaches the presenter before closing the
 * fixture.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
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
 * Ana's connections page: Chen is listed; once Ana removes him the page shows its no-data state;
 * a request accepted meanwhile (Bram's) joins the shown list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    /**
     * Kept as a field so the second test can change connections behind the presenter's back.
     */
    private ConnectionInteractorImpl connectionInteractor;
    private ConnectionsPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        RealTimeManager realTimeManager = new RealTimeManager();
        MeetingInteractorImpl meetingInteractor = new MeetingInteractorImpl(
                fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager);
        connectionInteractor = new ConnectionInteractorImpl(
                fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService), meetingInteractor, realTimeManager);
        // The meeting interactor given here is the same one the connection interactor was built
        // with.
        presenter = new ConnectionsPresenterImpl(connectionInteractor, fixture.eventInteractor, meetingInteractor);
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chenIsListedAndRemovingHimLeavesNoConnections() throws Exception {
        presenter.attachView(recordingView(ConnectionsView.class, calls), new CompositeDisposable());
        // Nothing may be read before this; the list arrives only once the load completes.
        idleUntil(() -> names(calls).contains("onContentState"));
        List<Connection> listed = (List<Connection>) last(calls, "fillItemList").arg();
        assertEquals(1, listed.size());
        assertEquals("Chen", listed.get(0).getUser().getFirstName());

        // 3 is Chen's connection id, the only one in the seed.
        presenter.removeConnection(3L);
        // Removing the last connection leads to onNoDataState; onContentState from the first load
        // is already recorded, so the wait targets the new state.
        idleUntil(() -> names(calls).contains("onNoDataState"));
        // The presenter still calls fillItemList with the now-empty list.
        assertEquals(List.of(), last(calls, "fillItemList").arg());
        assertFalse(names(calls).contains("showSnackbarError"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRequestAcceptedWhileTheListIsShownJoinsIt() throws Exception {
        presenter.attachView(recordingView(ConnectionsView.class, calls), new CompositeDisposable());
        // The first list holds Chen only; Bram is added after this.
        idleUntil(() -> names(calls).contains("onContentState"));

        // Ana accepts Bram's request elsewhere (the requests above the list)
        await(connectionInteractor.addConnection(2L));
        // No further assert follows; the check is this wait for a fillItemList of two, Chen and
        // Bram, with nothing called on the presenter in between.
        idleUntil(() -> ((List<Connection>) last(calls, "fillItemList").arg()).size() == 2);
    }
}
