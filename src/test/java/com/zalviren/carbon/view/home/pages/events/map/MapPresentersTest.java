/*
 * Loads event 1 before each test and checks two ways onto the venue map. The map toolbar presenter
 * is asked for component 7 and must give the view a list with one map whose region carries a
 * GeoJSON polygon. The location list presenter turns a stored item's region into an openMapDetail
 * call. Both presenters use the fixture's interactor, and each test makes its own call log.
 */
package com.zalviren.carbon.view.home.pages.events.map;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event 1 loaded: the venue map (component 7) lists its map with the shapes of its regions, and Exhibitor 01's
 * location opens its place on that map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPresentersTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void venueMapListsItsMapWithTheShapesOfItsRegions() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        MapToolbarPresenterImpl presenter = new MapToolbarPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(MapToolbarView.class, calls), new CompositeDisposable());

        presenter.executeMapComponent(7L);

        // The wait is on the loadMapList call itself, because the test needs that call's argument
        // rather than a later signal.
        idleUntil(() -> last(calls, "loadMapList") != null);
        List<Map> maps = (List<Map>) last(calls, "loadMapList").arg();
        // There is exactly one map. The test walks down to its first region and that region's
        // first shape to check that the whole nested structure was stored.
        assertEquals(1, maps.size());
        assertEquals("Ground floor", maps.get(0).getName());
        Region region = maps.get(0).getRegions().get(0);
        assertEquals("Booth A12", region.getName());
        MapRegion shape = region.getMapRegions().get(0);
        // The shape points back to map 1, the map it is drawn on.
        assertEquals(1L, shape.getMapId());
        // Only the geometry type is checked, not the coordinates.
        assertTrue(shape.getGeoJson().contains("\"Polygon\""));
        presenter.detachView(false);
    }

    @Test
    public void itemLocationOpensItsPlaceOnTheVenueMap() throws Exception {
        Region location;
        // The region is used after this Realm instance closes, so it is taken from a copy of item
        // 1 rather than a live object. get(0) requires item 1 to have at least one region.
        try (Realm realm = Realm.getDefaultInstance()) {
            location = RealmInteractorImpl.getAndCopyFromRealmById(realm, Item.class, 1L).getRegions().get(0);
        }
        List<Call> calls = new CopyOnWriteArrayList<>();
        LocationListPresenterImpl presenter = new LocationListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(LocationListView.class, calls), new CompositeDisposable());

        // No wait follows, so openMapDetail must already be recorded when fetchMapDetail returns;
        // otherwise last gives null and the test fails.
        presenter.fetchMapDetail(1L, location);

        Call open = last(calls, "openMapDetail");
        // The checked arguments are the map component id, the region, its map and the time zone;
        // the fourth argument is not checked.
        assertEquals(7L, open.args[0]);
        assertEquals("Booth A12", ((Region) open.args[1]).getName());
        assertEquals("Ground floor", ((Map) open.args[2]).getName());
        assertEquals("Europe/Amsterdam", open.args[4]);
        presenter.detachView(false);
    }
}
