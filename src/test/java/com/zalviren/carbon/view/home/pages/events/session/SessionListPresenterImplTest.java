/*
 * Asks the session list presenter for sessions 4 and 1 with the first argument 1L, and reads the
 * list it fills. In that list, items of list type 1 are headers and the rest are sessions. The
 * expected list alternates header, session, header, session, with header start times rising.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Session;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A component's session list: the linked sessions fetched by id, each under its start-time header. */
@RunWith(RobolectricTestRunner.class)
public class SessionListPresenterImplTest {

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
    public void showsTheLinkedSessionsUnderStartTimeHeaders() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        SessionListPresenterImpl presenter = new SessionListPresenterImpl(fixture.eventInteractor, fixture.sessionInteractor);
        presenter.attachView(recordingView(SessionListView.class, calls), new CompositeDisposable());
        // A LinkedHashSet keeps the ids in the order 4, 1; the expected headers still rise in
        // start time.
        presenter.executeSessionList(1L, new LinkedHashSet<>(Arrays.asList(4L, 1L)));

        // Loading is asynchronous; polling stops at the first recorded fillItemList.
        idleUntil(() -> names(calls).contains("fillItemList"));
        // Detached before reading, so no later fill can replace the list that last returns.
        presenter.detachView(false);
        List<String> shown = new ArrayList<>();
        for (Session session : (List<Session>) last(calls, "fillItemList").arg()) {
            // Headers are written as "header@" plus their start time, so headers and session names
            // compare in one string list.
            shown.add(session.getListItemType() == 1 ? "header@" + session.getStartTime() : session.getName());
        }
        assertEquals(Arrays.asList("header@1906621200", "Opening keynote", "header@1906637400", "Hands-on: GraphQL"), shown);
    }
}
