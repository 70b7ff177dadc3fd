/*
 * Tests the event landing presenter against the seeded fixture without storing the event first, so
 * setupEvent has to load it itself. The presenter talks to a recording view, and the test polls
 * its call names until a content or error state arrives. Assertions then check which view methods
 * were reached. The inside-event marker is read through the static EventHelper, so it is
 * process-wide state that the first test both sets and clears. The banner test runs a second
 * presenter alongside the landing one.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.banner.BannerView;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The landing page of an event not stored yet: it is loaded completely and set up, or the error state shows; the
 * event's banners show the banner frame.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLandingPresenterImplTest {

    private SeededEventFixture fixture;
    /**
     * Shared with the recording landing view. Copy-on-write lets polling read the log while calls
     * are still being added.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private EventLandingPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // The interactor, review manager and segment manager are real; the third argument is
        // passed as null.
        presenter = new EventLandingPresenterImpl(fixture.eventInteractor,
                new CarbonReviewManager(RuntimeEnvironment.getApplication()), null, new SegmentManager());
        presenter.attachView(recordingView(EventLandingView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    public void unstoredEventIsLoadedAndSetUp() throws Exception {
        presenter.setupEvent(1L);

        // The content state is the last sign of a successful setup, so setupEvent has already been
        // called on the view by then.
        idleUntil(() -> names(calls).contains("onContentStateForLanding"));
        assertEquals("Harbor Tech Summit 2030", ((Event) last(calls, "setupEvent").arg()).getName());
        assertFalse(names(calls).contains("onErrorStateInner"));
        // the user is now inside the event (the home screen reopens it) until they leave it
        assertEquals(1L, EventHelper.getInsideEvent().getId());
        // Leaving clears the marker. Because the marker is static, it would otherwise carry over
        // into later tests.
        presenter.exitEvent(1L);
        assertNull(EventHelper.getInsideEvent());
    }

    @Test
    public void theBannersOfAnEventShowTheBannerFrame() throws Exception {
        // The banner presenter reads event 3 from storage, so that event must be fully loaded
        // first.
        await(fixture.eventInteractor.loadEventCompletely(3L));
        BannerPresenterImpl banners = new BannerPresenterImpl(fixture.eventInteractor);
        // The banner presenter's own view calls go to a throwaway list that is never checked.
        banners.attachView(recordingView(BannerView.class, new CopyOnWriteArrayList<>()), new CompositeDisposable());
        banners.executeBannerList(3L);

        // The wait watches the landing view's log, not the banner view's. The test therefore
        // requires setBannerVisibility to reach the landing view once the banners have been
        // executed.
        idleUntil(() -> names(calls).contains("setBannerVisibility"));
        // The boxed true is compared with the recorded argument object.
        assertEquals(true, last(calls, "setBannerVisibility").arg());
        banners.detachView(false);
    }

    @Test
    public void eventThatFailsToLoadShowsTheErrorState() throws Exception {
        // Id 999 is not in the seeded data, so loading it fails.
        presenter.setupEvent(999L);

        idleUntil(() -> names(calls).contains("onErrorStateInner"));
        // Once loading has failed, neither the event setup nor the content state may run.
        assertFalse(names(calls).contains("setupEvent"));
        assertFalse(names(calls).contains("onContentStateForLanding"));
    }
}
