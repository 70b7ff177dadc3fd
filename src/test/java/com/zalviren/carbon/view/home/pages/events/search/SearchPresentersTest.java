package com.zalviren.carbon.view.home.pages.events.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.EventsBackendTestBase;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultView;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** A query typed on the search page reaches the result tabs, which show the events found by name. */
public class SearchPresentersTest extends EventsBackendTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void queryFillsTheUpcomingResultsWithTheEventFoundByName() throws Exception {
        SearchResultPresenterImpl upcomingResults = new SearchResultPresenterImpl(eventInteractor);
        upcomingResults.attachView(recordingView(SearchResultView.class), new CompositeDisposable());
        SearchFragmentPresenterImpl searchPage = new SearchFragmentPresenterImpl(eventInteractor);
        searchPage.attachView(recordingView(SearchFragmentView.class), new CompositeDisposable());
        awaitCall("setupResultLists");

        // a blank query starts no search
        calls.clear();
        searchPage.search("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("isPast")));

        searchPage.search("  makers ");
        awaitCall("fillItemList");
        List<Event> found = (List<Event>) lastArgument.get("fillItemList");
        assertEquals(List.of("Makers Meetup"), found.stream().map(Event::getName).collect(Collectors.toList()));
        searchPage.detachView(false);
        upcomingResults.detachView(false);
    }
}
