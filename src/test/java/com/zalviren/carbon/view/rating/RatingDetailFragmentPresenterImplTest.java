/*
 * Loads event 1 into local storage in setUp, then builds the rating detail presenter from the
 * fixture's session interactor, an item interactor on the event service and a review manager, and
 * attaches it to a recording view. The test calls loadSessionRating for a stored session,
 * expecting the name, average and count followed by the content state, and for id 999, expecting
 * only onNoDataState. No idleUntil is used: the asserts follow each call directly, so the results
 * must reach the view before loadSessionRating returns.
 */
package com.zalviren.carbon.view.rating;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session's rating page (RatingModule's presenter) after event 1 was loaded from the backend stand-in: the
 * session's name, average and count; a session not stored shows the no-data state.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDetailFragmentPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private RatingDetailFragmentPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // Awaited so session 1 is already in local storage before any rating is asked for.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        presenter = new RatingDetailFragmentPresenterImpl(fixture.sessionInteractor,
                new ItemInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getEventService)),
                new CarbonReviewManager(RuntimeEnvironment.getApplication()));
        // Attached in setUp so every test starts with a view to record into. tearDown detaches it.
        presenter.attachView(recordingView(RatingDetailFragmentView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    public void showsTheSessionsRatingAndNoDataForAnUnknownSession() {
        presenter.loadSessionRating(1L);

        // fillRating's arguments in order are title, average and count. assertArrayEquals compares
        // boxed values, so the average must arrive as a Float 4.5 and the count as a Long 12. A
        // Double or an Integer would not match.
        assertArrayEquals(new Object[]{"Opening keynote", 4.5f, 12L}, last(calls, "fillRating").args);
        // The content state must be the very last call of this load.
        assertEquals("onContentState", names(calls).get(names(calls).size() - 1));

        // Cleared so the second check sees only the second load's calls.
        calls.clear();
        // 999 is not the id of any stored session.
        presenter.loadSessionRating(999L);

        // The unknown session records exactly one call, the no-data state.
        assertEquals(List.of("onNoDataState"), names(calls));
        assertFalse(names(calls).contains("fillRating"));
    }
}
