/*
 * Checks that the components presenter of the landing page shows event 1's components. setUp only
 * creates the fixture; the test loads event 1 itself and then attaches the presenter to a view
 * that logs its calls. After executeComponents the test waits for fillItemList, compares the
 * component names in order, and checks that a content state was reported.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Component;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The landing page's component grid shows the loaded event's components.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsPresenterImplTest {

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
    public void loadedEventsComponentsAreShownInOrder() throws Exception {
        // await blocks until event 1 is stored, because the presenter is built and queried only
        // afterwards.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        List<Call> calls = new CopyOnWriteArrayList<>();
        ComponentsPresenterImpl presenter = new ComponentsPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(ComponentsView.class, calls), new CompositeDisposable());

        // The result arrives asynchronously, hence the idleUntil that follows.
        presenter.executeComponents(1L);

        idleUntil(() -> names(calls).contains("fillItemList"));
        List<String> shown = new ArrayList<>();
        for (Component component : (List<Component>) last(calls, "fillItemList").arg()) shown.add(component.getName());
        // List equality fixes both the count of eleven components and their order.
        assertEquals(Arrays.asList("Overview", "Agenda", "Attendees", "News", "Exhibitors", "Wall", "Venue map",
                "Social", "Website", "Lobby", "Video rooms"), shown);
        // onContentState is checked by name only: it must appear somewhere among the logged calls.
        assertEquals(true, names(calls).contains("onContentState"));
        presenter.detachView(false);
    }
}
