/*
 * Checks the item list and item detail presenters on a seeded fixture. setUp loads event 1 and
 * builds one ItemInteractorImpl over the event service from the fixture's network manager single;
 * both tests share it. The first test lists the items of component 5 in order. The second test
 * hands the detail presenter a stale item and expects two showItem calls, the handed item first
 * and then the server's copy with its property groups, regions and video rooms.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event 1 loaded: the item list of component 5 in its order, and one item's detail brought up to date from the server, with
 * its properties, locations and linked video rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDetailPresentersTest {

    private SeededEventFixture fixture;
    private ItemInteractorImpl itemInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
        // map takes the event service from the network manager single once it emits; the item
        // interactor uses only that service.
        itemInteractor = new ItemInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getEventService));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void itemListShowsTheComponentItemsInOrder() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        ItemListPresenterImpl presenter = new ItemListPresenterImpl(fixture.eventInteractor, itemInteractor);
        presenter.attachView(recordingView(ItemListView.class, calls), new CompositeDisposable());

        // The list is delivered asynchronously; last returns null until a fillItemList call is
        // logged.
        presenter.executeItemList(5L);

        idleUntil(() -> last(calls, "fillItemList") != null);
        List<String> names = new ArrayList<>();
        for (Item item : (List<Item>) last(calls, "fillItemList").arg()) names.add(item.getName());
        // The count and both end names fix twelve items, ordered from 01 to 12.
        assertEquals(12, names.size());
        assertEquals("Exhibitor 01", names.get(0));
        assertEquals("Exhibitor 12", names.get(11));
        presenter.detachView(false);
    }

    @Test
    public void itemDetailShowsTheHandedItemThenTheServerOne() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        CustomDetailPresenterImpl presenter = new CustomDetailPresenterImpl(fixture.eventInteractor, itemInteractor);
        presenter.attachView(recordingView(CustomDetailView.class, calls), new CompositeDisposable());
        // The handed item has id 1, component 5 and a deliberately outdated name, so the two
        // showItem calls can be told apart.
        Item handed = new Item();
        handed.setId(1L);
        handed.setComponentId(5L);
        handed.setName("Exhibitor 01 (old)");

        presenter.executeItem(1L, handed);

        List<Item> shown = new ArrayList<>();
        // Each poll rebuilds shown from all logged calls, clearing it first to avoid duplicates,
        // and stops once exactly two showItem calls exist.
        idleUntil(() -> {
            shown.clear();
            for (Call call : calls) if (call.name.equals("showItem")) shown.add((Item) call.arg());
            return shown.size() == 2;
        });
        // The first showItem is the handed object, with its old name.
        assertEquals("Exhibitor 01 (old)", shown.get(0).getName());
        // The second has the same id but the stored name, so it comes from the server, not from
        // the handed item.
        assertEquals(1L, shown.get(1).getId());
        assertEquals("Exhibitor 01", shown.get(1).getName());
        // with its properties, locations and linked video rooms
        assertEquals("A12", shown.get(1).getPropertyGroups().get(0).getProperties().get(0).getValue());
        assertEquals("Booth A12", shown.get(1).getRegions().get(0).getName());
        assertEquals("Founders Lounge", shown.get(1).getVideoRooms().get(0).getName());
        presenter.detachView(false);
    }
}
