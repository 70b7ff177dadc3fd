/*
 * Picks event 2 from the interactor's events, attaches the search result presenter to a recording
 * view, and joins with a wrong code and then the right one. After each join the test polls the
 * recorded calls.
 */
package com.zalviren.carbon.view.home.pages.events.search.result;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.model.entity.Event;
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

/** The event code dialog's join: a wrong code shows the server's refusal and joins nothing, the right one joins and closes the search. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPresenterImplTest {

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
    public void eventCodeJoinsOnlyWithTheRightCode() throws Exception {
        // Stays null if no event has id 2; otherwise the loop keeps the last match.
        Event makersMeetup = null;
        // await blocks until getEvents yields its result, so the event comes from the seeded data,
        // not from a hand-built entity.
        for (Event event : await(fixture.eventInteractor.getEvents())) {
            if (event.getId() == 2L) makersMeetup = event;
        }
        List<Call> calls = new CopyOnWriteArrayList<>();
        SearchResultPresenterImpl presenter = new SearchResultPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(SearchResultView.class, calls), new CompositeDisposable());

        // a wrong code is refused: the server's message shows on the code field and the search stays open
        presenter.joinEvent(makersMeetup, "MAKERS29");
        idleUntil(() -> names(calls).contains("showCodeError"));
        // args[1] is the second argument of showCodeError, the message; the first is its title.
        assertEquals("The event code is not right", last(calls, "showCodeError").args[1]);
        // Checked only after showCodeError has arrived, so a refusal must not also close the
        // search.
        assertFalse(names(calls).contains("closeSearchScreen"));

        presenter.joinEvent(makersMeetup, "MAKERS30");
        // The test ends once closeSearchScreen is recorded; that call is the only sign that the
        // join worked.
        idleUntil(() -> names(calls).contains("closeSearchScreen"));
        presenter.detachView(false);
    }
}
