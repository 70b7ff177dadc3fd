/*
 * Checks how the chat member list presenter follows connection changes made through the same
 * ConnectionInteractorImpl it was built with. The view is primed to answer getLastList with the
 * accepted connections fetched before attach, so Chen is the shown member. Removing connection 3
 * through the interactor must yield an updateItem for him. Fetching the connection list again must
 * then make the presenter refill its list from the stored connections, now empty. The presenter
 * also gets the fixture's event interactor and an attendee interactor built on the same network
 * manager single.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The member list of a chat showing Chen: when Ana removes him as a connection his row is updated, and the
 * reload after the connection list changes leaves him out.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListPresenterImplTest {

    private SeededEventFixture fixture;
    /**
     * The test calls this same instance, and its changes are what the presenter is expected to
     * react to.
     */
    private ConnectionInteractorImpl connectionInteractor;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private MemberListPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        RealTimeManager realTimeManager = new RealTimeManager();
        connectionInteractor = new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                realTimeManager);
        presenter = new MemberListPresenterImpl(fixture.eventInteractor,
                new AttendeeInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getAttendeeService)),
                connectionInteractor);
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void removedConnectionIsUpdatedAndLeftOutOnReload() throws Exception {
        // Fetched before attach and copied into a mutable list; this list is what the view returns
        // from getLastList.
        List<Connection> shown = new ArrayList<>(await(connectionInteractor.getWholeAcceptedConnectionList(false)));
        // The seed has one accepted connection, Chen, so he sits at index 0.
        assertEquals("Chen", shown.get(0).getUser().getFirstName());
        presenter.attachView(recordingView(MemberListView.class, calls, "getLastList", shown), new CompositeDisposable());

        // removeConnection completes without a value; toSingleDefault(true) turns it into a Single
        // so await can block until it is done.
        await(connectionInteractor.removeConnection(3L).toSingleDefault(true));
        idleUntil(() -> last(calls, "updateItem") != null);
        // The updated row is the removed connection, id 3.
        assertEquals(3L, ((Connection) last(calls, "updateItem").arg()).getId());

        // the connection list changes: the shown members are reloaded from the stored connections
        await(connectionInteractor.getWholeAcceptedConnectionList(true));
        // The reload must reach the presenter through the interactor; the list it carries must be
        // empty, since Chen was the only connection.
        idleUntil(() -> names(calls).contains("fillItemList"));
        assertEquals(List.of(), last(calls, "fillItemList").arg());
    }
}
