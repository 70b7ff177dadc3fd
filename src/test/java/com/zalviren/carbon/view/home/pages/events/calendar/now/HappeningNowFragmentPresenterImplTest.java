/*
 * Checks that the happening-now presenter lists the sessions running at a fixed instant. setUp
 * loads event 1. The test freezes Joda's clock, then builds the presenter from the event and
 * session interactors, a meeting interactor and an OpenUriProvider over the Robolectric
 * application. The recorded view answers with component 2, the Amsterdam timezone and agenda state
 * ALL. initItemList is then followed by a wait for fillItemList. tearDown puts the system clock
 * back.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Happening now: of the agenda component's sessions, the one running at this moment. */
@RunWith(RobolectricTestRunner.class)
public class HappeningNowFragmentPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
    }

    @After
    public void tearDown() {
        // The clock is restored before the fixture closes, so a failing close cannot leave later
        // tests on the frozen time.
        DateTimeUtils.setCurrentMillisSystem();
        fixture.close();
    }

    /**
     * Adding 600 to the base second is ten minutes later; multiplying by 1000 gives the
     * milliseconds that setCurrentMillisFixed expects.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void showsTheSessionRunningNow() throws Exception {
        // 2030-06-02 09:10 UTC: the keynote (09:00-10:00) runs, the next session starts at 10:30
        DateTimeUtils.setCurrentMillisFixed((1906621200L + 600) * 1000);
        List<Call> calls = new CopyOnWriteArrayList<>();
        HappeningNowFragmentPresenterImpl presenter = new HappeningNowFragmentPresenterImpl(fixture.eventInteractor,
                fixture.sessionInteractor, new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService),
                new RealTimeManager()), new OpenUriProvider(RuntimeEnvironment.getApplication()));
        // These answers give the presenter its component, timezone and agenda state, because
        // initItemList takes no arguments.
        presenter.attachView(recordingView(HappeningNowFragmentView.class, calls, "getComponentId", 2L,
                "getTimezone", "Europe/Amsterdam", "getAgendaState", "ALL"), new CompositeDisposable());
        presenter.initItemList();

        idleUntil(() -> names(calls).contains("fillItemList"));
        // The presenter is detached only after fillItemList arrives, so the awaited result is not
        // cut off.
        presenter.detachView(false);
        List<String> shown = new ArrayList<>();
        for (Session session : (List<Session>) last(calls, "fillItemList").arg()) shown.add(session.getName());
        // Asserting both the names and their order fails on any extra, missing or reordered
        // session.
        assertEquals(Arrays.asList("Opening keynote", "Accessibility clinic"), shown);
    }
}
