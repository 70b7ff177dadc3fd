/*
 * Checks the custom component list presenter on two components of event 1, using one presenter and
 * one recorded view. Nothing is loaded in setUp. Component 5 must show its twelve items and reach
 * the content state. After calls is cleared, component 8 must end in the no-data state without any
 * item list or error.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalviren.carbon.model.entity.Item;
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

/** A custom list component of event 1 (5, Exhibitors) shows its twelve items; one without items (8) shows no data. */
@RunWith(RobolectricTestRunner.class)
public class CustomComponentListPresenterImplTest {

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
    public void componentItemsShownOrNoDataWhenItHasNone() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        CustomComponentListPresenterImpl presenter = new CustomComponentListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(CustomComponentListView.class, calls), new CompositeDisposable());

        // The arguments are event 1 and component 5, which is expected to hold twelve items.
        presenter.loadItems(1L, 5L);

        // The wait is for onContentState, but the items are read from showItemList, so that call
        // must come before the content state or last returns null.
        idleUntil(() -> names(calls).contains("onContentState"));
        List<Item> items = (List<Item>) last(calls, "showItemList").arg();
        assertEquals(12, items.size());
        // The first and last names pin the order from Exhibitor 01 to Exhibitor 12.
        assertEquals("Exhibitor 01", items.get(0).getName());
        assertEquals("Exhibitor 12", items.get(11).getName());

        // Clearing ensures the waits and checks below see only the second load.
        calls.clear();
        presenter.loadItems(1L, 8L);

        idleUntil(() -> names(calls).contains("onNoDataState"));
        // A component with no items must count as no data, not as an error, and must produce no
        // item list call.
        assertFalse(names(calls).contains("showItemList"));
        assertFalse(names(calls).contains("onErrorState"));
        presenter.detachView(false);
    }
}
