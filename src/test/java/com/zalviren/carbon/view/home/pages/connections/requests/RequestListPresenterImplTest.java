/*
 * Drives the incoming-request list presenter and then the connections presenter through the real
 * connection interactor, which talks to the local BackendServer that SeededEventFixture starts
 * with the default seeded user signed in. Both views are dynamic proxies that keep a copy of every
 * list passed to fillItemList, and the test runs the main looper with idleUntil until the latest
 * copy shows what it expects. An accept made through the request presenter is then checked by
 * attaching a new connections presenter, which must report the accepted user next to the existing
 * connection.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsView;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Ana's incoming requests (the seed has Bram's) and her connections (Chen), through the real
 * connection interactor against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestListPresenterImplTest {

    private SeededEventFixture fixture;
    private ConnectionInteractor connectionInteractor;
    private MeetingInteractor meetingInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // The meeting interactor is built first because the connection interactor takes it as a
        // dependency; both map the one cached network manager to their own service.
        meetingInteractor = new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), fixture.realTimeManager);
        connectionInteractor = new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                meetingInteractor, fixture.realTimeManager);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * Returns the users' first names in natural order (sort(null) uses String's compareTo), so the
     * assertions don't depend on the order the presenter delivers; for example [Chen, Bram]
     * becomes [Bram, Chen].
     */
    private static List<String> names(List<Connection> connections) {
        List<String> names = new ArrayList<>();
        for (Connection connection : connections) names.add(connection.getUser().getFirstName());
        names.sort(null);
        return names;
    }

    /** A view of the given type that keeps every list handed to fillItemList. */
    @SuppressWarnings("unchecked")
    private static <V> V listView(Class<V> type, List<List<Connection>> filled, List<String> calls) {
        // Every invoked method name is logged. Boolean and int methods answer false and 0, and all
        // other methods answer null.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // Copies the handed list, so a list the presenter later changes in place can't alter
            // what was recorded for this call.
            if (method.getName().equals("fillItemList")) filled.add(new ArrayList<>((List<Connection>) args[0]));
            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
        });
    }

    @Test
    public void pendingRequestIsListedAndAcceptingItMovesTheUserToConnections() throws Exception {
        // These are thread-safe lists because the proxy may be called off the test thread while
        // idleUntil polls them from the test thread.
        List<List<Connection>> requests = new CopyOnWriteArrayList<>();
        List<String> requestCalls = new CopyOnWriteArrayList<>();
        RequestListPresenterImpl requestPresenter = new RequestListPresenterImpl(connectionInteractor, fixture.eventInteractor);
        requestPresenter.attachView(listView(RequestListView.class, requests, requestCalls), new CompositeDisposable());
        // nothing stored yet; the refresh fetches Bram's request
        idleUntil(() -> requests.size() == 1);
        // The first fill comes from storage before any fetch, and nothing is stored yet, so it is
        // empty.
        assertEquals(List.of(), requests.get(0));
        requestPresenter.refresh();
        // Waits until the most recent fill holds exactly the one seeded requester. The isEmpty
        // check guards the get(size - 1).
        idleUntil(() -> !requests.isEmpty() && names(requests.get(requests.size() - 1)).equals(List.of("Bram")));

        // accepting: the stored request turns into a connection and leaves the request list
        requestPresenter.addConnection(2L);
        idleUntil(() -> requests.get(requests.size() - 1).isEmpty());
        assertTrue(!requestCalls.contains("showSnackbarError"));
        requestPresenter.detachView(false);

        List<List<Connection>> connections = new ArrayList<>();
        List<String> connectionCalls = new ArrayList<>();
        ConnectionsPresenterImpl connectionsPresenter = new ConnectionsPresenterImpl(connectionInteractor, fixture.eventInteractor, meetingInteractor);
        connectionsPresenter.attachView(listView(ConnectionsView.class, connections, connectionCalls), new CompositeDisposable());
        // Waits for onContentState. The last list filled by then must hold both the accepted user
        // and the connection that was already seeded.
        idleUntil(() -> connectionCalls.contains("onContentState"));
        assertEquals(List.of("Bram", "Chen"), names(connections.get(connections.size() - 1)));
        connectionsPresenter.detachView(false);
    }
}
