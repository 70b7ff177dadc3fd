/*
 * Drives the connection detail presenter against the seeded backend through real connection and
 * meeting interactors, both on the fixture's own RealTimeManager. A known connection id must reach
 * setupView with its user and the events both attend. An unknown id must end in onErrorState
 * carrying the localized please_try_again text. One presenter and one call list serve both
 * lookups, so the second wait is for a different kind of call, not a repeat of setupView.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The detail of one of Ana's connections (the seed has Chen) with the events both attend, through
 * the real connection interactor against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDetailPresenterImplTest {

    private SeededEventFixture fixture;
    private ConnectionInteractor connectionInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // Unlike the chat tests, which build their own RealTimeManager, this one uses the
        // fixture's instance for both interactors.
        MeetingInteractor meetingInteractor = new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), fixture.realTimeManager);
        connectionInteractor = new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                meetingInteractor, fixture.realTimeManager);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void connectionIsShownAndAnUnknownOneShowsTheRetryError() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // The fixture's event interactor is what the presenter draws the shared events from.
        ConnectionDetailPresenterImpl presenter = new ConnectionDetailPresenterImpl(connectionInteractor, fixture.eventInteractor);
        presenter.attachView(recordingView(ConnectionDetailView.class, calls), new CompositeDisposable());

        // 3 is Chen's connection id in the seed.
        presenter.executeConnection(3L);
        idleUntil(() -> last(calls, "setupView") != null);
        Connection connection = (Connection) last(calls, "setupView").arg();
        assertEquals(3L, connection.getId());
        assertEquals("Chen", connection.getUser().getFirstName());
        // both attend the summit
        assertEquals("Harbor Tech Summit 2030", connection.getEventsTogether().get(0).getName());
        // last returns null when no call of that name was recorded, so this asserts that no error
        // snackbar appeared.
        assertEquals(null, last(calls, "showSnackbarError"));

        // no connection with Ivo
        presenter.executeConnection(9L);
        // Waiting for onErrorState, not setupView, because a setupView from the first lookup is
        // already recorded.
        idleUntil(() -> last(calls, "onErrorState") != null);
        // The expected text is read from the app's resources through Robolectric, so the check
        // follows the please_try_again string as defined.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_try_again), last(calls, "onErrorState").arg());
        presenter.detachView(false);
    }
}
