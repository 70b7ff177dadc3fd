/*
 * Runs the agenda list presenter against event 1, which setUp loads fully, using a recording view
 * that answers component id 2, a timezone and the requested agenda state. shownAgenda attaches a
 * presenter, waits for the first fillItemList, and flattens the filled list into "header@start"
 * entries (list item type 1) and session names, so each expected list reads as its grouping. Joins
 * go through the session interactor. The live-update test then posts an UpdateSessionEvent on the
 * shared event bus and waits for a new fill, and the conflict test calls the presenter's own
 * updateJoinStatus to reach the conflict dialog.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.ConflictedSession;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.drarerex.frame.view.base.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agenda component's list: its sessions by start time, each under a start-time header; in the
 * "MY_AGENDA" state only the sessions the user joined, also one joined while it is shown; a session at the time of a
 * joined one is refused with the conflicting sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaListPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // Loads event 1 before every test, so the component's sessions are available to the
        // presenter.
        await(fixture.eventInteractor.loadEventCompletely(1L));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    /** The list handed to the view as "header@start" / session name entries. */
    @SuppressWarnings("unchecked")
    private List<String> shownAgenda(String agendaState) throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        AgendaListPresenterImpl presenter = new AgendaListPresenterImpl(fixture.eventInteractor, fixture.sessionInteractor, null);
        // The view answers 2L for getComponentId and also supplies the timezone and the agenda
        // state under test.
        presenter.attachView(recordingView(AgendaListView.class, calls, "getComponentId", 2L,
                "getTimezone", "Europe/Amsterdam", "getAgendaState", agendaState), new CompositeDisposable());

        // Waits only for the first fill, then detaches so later updates can't add more calls.
        idleUntil(() -> names(calls).contains("fillItemList"));
        presenter.detachView(false);
        List<String> shown = new ArrayList<>();
        for (Session session : (List<Session>) last(calls, "fillItemList").arg()) {
            // Items of type 1 are headers and are keyed by their start time in seconds; all other
            // items are sessions and are shown by name.
            shown.add(session.getListItemType() == 1 ? "header@" + session.getStartTime() : session.getName());
        }
        return shown;
    }

    @Test
    public void agendaShowsTheComponentsSessionsUnderStartTimeHeaders() throws Exception {
        // Two sessions share 1906621200, so a single header sits above both. Each later header is
        // 5400 s after the one before it, for example 1906626600 - 1906621200 = 5400.
        assertEquals(Arrays.asList(
                "header@1906621200", "Opening keynote", "Accessibility clinic",
                "header@1906626600", "Building offline-first apps",
                "header@1906632000", "Design systems at scale",
                "header@1906637400", "Hands-on: GraphQL",
                "header@1906642800", "Panel: the next decade",
                "header@1906648200", "Closing remarks"), shownAgenda("ALL"));
    }

    @Test
    public void myAgendaShowsOnlyJoinedSessions() throws Exception {
        // Joins the session stored under 3L, which is the session the list then shows.
        await(fixture.sessionInteractor.updateJoinStatusJsonApi(1L, 2L, 3L, true, null));

        // Only the joined session remains, under its own start-time header.
        assertEquals(Arrays.asList("header@1906632000", "Design systems at scale"), shownAgenda("MY_AGENDA"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSessionJoinedWhileMyAgendaIsShownJoinsTheList() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        AgendaListPresenterImpl presenter = new AgendaListPresenterImpl(fixture.eventInteractor, fixture.sessionInteractor, null);
        presenter.attachView(recordingView(AgendaListView.class, calls, "getComponentId", 2L,
                "getTimezone", "Europe/Amsterdam", "getAgendaState", "MY_AGENDA"), new CompositeDisposable());
        idleUntil(() -> names(calls).contains("fillItemList"));
        // Nothing has been joined yet, so the MY_AGENDA list starts out empty.
        assertTrue(((List<Session>) last(calls, "fillItemList").arg()).isEmpty());

        // The log is cleared, so the fillItemList awaited below must come after the join.
        calls.clear();
        await(fixture.sessionInteractor.updateJoinStatusJsonApi(1L, 2L, 3L, true, null));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Posts a copy of the stored, now joined session on the event bus while the presenter
            // stays attached.
            BasePresenterImpl.getEventBusManager().post(new UpdateSessionEvent(
                    RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, 3L), false));
        }
        idleUntil(() -> names(calls).contains("fillItemList"));
        presenter.detachView(false);
        // Index 1 is used because index 0 holds the session's start-time header.
        assertEquals("Design systems at scale", ((List<Session>) last(calls, "fillItemList").arg()).get(1).getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joiningASessionAtTheTimeOfAJoinedOneShowsTheConflict() throws Exception {
        // Joins session 1, the opening keynote. Session 7, the accessibility clinic, has the same
        // start time, 1906621200.
        await(fixture.sessionInteractor.updateJoinStatusJsonApi(1L, 2L, 1L, true, null));
        List<Call> calls = new CopyOnWriteArrayList<>();
        CompositeDisposable disposables = new CompositeDisposable();
        AgendaListPresenterImpl presenter = new AgendaListPresenterImpl(fixture.eventInteractor, fixture.sessionInteractor, null);
        presenter.attachView(recordingView(AgendaListView.class, calls, "getComponentId", 2L,
                "getTimezone", "Europe/Amsterdam", "getAgendaState", "ALL"), disposables);
        idleUntil(() -> names(calls).contains("fillItemList"));
        Session clinic;
        try (Realm realm = Realm.getDefaultInstance()) {
            clinic = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, 7L);
        }

        // Tries to join the clinic with no reminder, which clashes with the keynote joined above.
        presenter.updateJoinStatus(1L, clinic, null);

        idleUntil(() -> names(calls).contains("showSessionConflictDialog"));
        // the screen releases its subscriptions as it closes (BaseFragment.onDestroy)
        disposables.dispose();
        presenter.detachView(false);
        Call conflict = last(calls, "showSessionConflictDialog");
        // The first argument is the dialog title and the third is the list of clashing sessions,
        // which here begins with the keynote.
        assertEquals("Time conflict", conflict.args[0]);
        assertEquals("Opening keynote", ((List<ConflictedSession>) conflict.args[2]).get(0).getName());
    }
}
