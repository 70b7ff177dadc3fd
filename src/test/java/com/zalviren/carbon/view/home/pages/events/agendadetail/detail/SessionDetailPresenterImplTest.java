/*
 * Tests the session detail presenter's join and leave on event 1, which setUp loads into Realm.
 * The presenter gets a recording view, and the test instance registers itself on the shared event
 * bus to collect each UpdateSessionEvent's session. A successful change shows up as two
 * showSession calls (joining, then the result) plus one bus event. A refused change shows two
 * showSession calls, a snackbar error and no bus event. Robolectric's shadow AlarmManager is read
 * to check that a join with a reminder schedules an alarm and that leaving leaves none scheduled.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.view.base.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joining the shown session: the view shows it joining, then joined, and the session lists hear of it;
 * a join the backend refuses shows the session as it was and the error.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Session> updatedSessions = new ArrayList<>();
    private SessionDetailPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
        // Registers only after the event load, so the tests count bus events from their own body.
        BasePresenterImpl.getEventBusManager().register(this);
        presenter = new SessionDetailPresenterImpl(fixture.eventInteractor, fixture.sessionInteractor);
        presenter.attachView(recordingView(SessionDetailView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        // The bus comes from a static getter, so each test unregisters its instance before the
        // next one registers.
        BasePresenterImpl.getEventBusManager().unregister(this);
        fixture.close();
    }

    @Subscribe
    public void handleUpdateSessionEvent(UpdateSessionEvent updateSessionEvent) {
        updatedSessions.add(updateSessionEvent.getObject());
    }

    private static Session storedSession(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The returned session is still used after this Realm instance is closed.
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, id);
        }
    }

    private List<Session> shownSessions() {
        List<Session> shown = new ArrayList<>();
        // Collects the showSession arguments in call order.
        for (Call call : calls) if (call.name.equals("showSession")) shown.add((Session) call.arg());
        return shown;
    }

    @Test
    public void joiningShowsTheSessionJoiningThenJoined() throws Exception {
        presenter.updateJoinStatus(1L, storedSession(2L), null);

        // The bus event marks the end of the join. The first shown session is the joining state
        // and the second is the joined result.
        idleUntil(() -> updatedSessions.size() == 1);
        List<Session> shown = shownSessions();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).isJoining());
        assertEquals("Building offline-first apps", shown.get(1).getName());
        assertTrue(SessionHelper.isJoined(shown.get(1)));
        assertFalse(shown.get(1).isJoining());
        assertTrue(SessionHelper.isJoined(updatedSessions.get(0)));
    }

    @Test
    public void joiningWithAReminderSetsItsAlarmAndLeavingCancelsIt() throws Exception {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        presenter.updateJoinStatus(1L, storedSession(1L), ReminderOption.FIFTEEN_MIN);
        idleUntil(() -> updatedSessions.size() == 1);
        // the opening keynote starts at 1906621200 s: the alarm goes 15 minutes before
        assertEquals((1906621200L - 15 * 60) * 1000, shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs());

        // Passes the joined session received from the bus with no reminder. This leaves the
        // session, and the alarm must be gone afterwards.
        presenter.updateJoinStatus(1L, updatedSessions.get(0), null);
        idleUntil(() -> updatedSessions.size() == 2);
        assertFalse(SessionHelper.isJoined(updatedSessions.get(1)));
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void refusedJoinShowsTheSessionUnjoinedAndTheError() throws Exception {
        Session session = storedSession(2L);
        // Uses an id the backend has no session for, so it refuses the join.
        session.setId(999L);

        presenter.updateJoinStatus(1L, session, null);

        idleUntil(() -> names(calls).contains("showSnackbarError"));
        List<Session> shown = shownSessions();
        assertEquals(2, shown.size());
        assertFalse(shown.get(1).isJoining());
        assertFalse(SessionHelper.isJoined(shown.get(1)));
        // A refused join posts no UpdateSessionEvent, so the session lists are not told of any
        // change.
        assertTrue(updatedSessions.isEmpty());
    }
}
