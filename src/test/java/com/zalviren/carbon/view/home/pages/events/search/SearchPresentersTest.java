/*
 * Attaches the search page presenter and the upcoming result presenter to recording views that
 * share one call list. This lets the test see that a query given to the search page ends in the
 * result presenter's fillItemList. A blank query is checked first to produce no call whose
 * description starts with isPast. Then "  makers " must fill the list with exactly one event.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** A query typed on the search page reaches the result tabs, which show the events found by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresentersTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        // Both constructor arguments are null here, unlike the no-argument fixture used in other
        // tests.
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void queryFillsTheUpcomingResultsWithTheEventFoundByName() throws Exception {
        SearchResultPresenterImpl upcomingResults = new SearchResultPresenterImpl(fixture.eventInteractor);
        upcomingResults.attachView(recordingView(SearchResultView.class, calls), new CompositeDisposable());
        SearchFragmentPresenterImpl searchPage = new SearchFragmentPresenterImpl(fixture.eventInteractor);
        searchPage.attachView(recordingView(SearchFragmentView.class, calls), new CompositeDisposable());
        // Searching starts only once setupResultLists is recorded, after the search page has set
        // up its result lists.
        awaitCall(calls, "setupResultLists");

        // a blank query starts no search
        calls.clear();
        // Calls made on attach have just been cleared, so the check below sees only what the blank
        // query caused.
        searchPage.search("   ");
        // Running everything queued on the main looper gives a search the chance to reach the
        // results before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // described renders each call as text; any text starting with isPast would mean the blank
        // query reached the result lists.
        assertFalse(calls.toString(), described(calls).stream().anyMatch(c -> c.startsWith("isPast")));

        // Padded with spaces and in lower case, yet it must still find the event named Makers
        // Meetup.
        searchPage.search("  makers ");
        awaitCall(calls, "fillItemList");
        List<Event> found = (List<Event>) last(calls, "fillItemList").arg();
        assertEquals(List.of("Makers Meetup"), found.stream().map(Event::getName).collect(Collectors.toList()));
        searchPage.detachView(false);
        upcomingResults.detachView(false);
    }
}
