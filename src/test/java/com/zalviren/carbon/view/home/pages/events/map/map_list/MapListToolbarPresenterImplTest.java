/*
 * Checks that the map list toolbar presenter, given a region, shows one list made of the region's
 * own maps followed by the maps its map-region links point to, keeping only maps stored in Realm
 * and each map once. setUp empties the default Realm and stores maps 2 and 3. The test records
 * showMapList calls through a dynamic proxy view and feeds a region whose links repeat map 2,
 * point back to map 1 and to an unstored map 9. It expects exactly one list, in the order Hall 1,
 * Hall 2, Hall 3.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapListToolbarPresenterImplTest {

    /**
     * Builds an unmanaged Map with only its id and name set, used both for Realm rows and for a
     * region's own map list.
     */
    private static Map map(long id, String name) {
        Map map = new Map();
        map.setId(id);
        map.setName(name);
        return map;
    }

    /**
     * The link's mapId is what ties it to a stored Map; its own id only tells the links apart.
     */
    private static MapRegion mapRegion(long id, long mapId) {
        MapRegion mapRegion = new MapRegion();
        mapRegion.setId(id);
        mapRegion.setMapId(mapId);
        return mapRegion;
    }

    @Before
    public void setUp() {
        // Built before Realm.getDefaultInstance so that Realm is set up for the Robolectric
        // application; the instance itself is not kept.
        new RealmInteractorImpl(RuntimeEnvironment.getApplication());
        // Try-with-resources closes the instance once the transaction is done.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // deleteAll clears rows left by earlier runs, so afterwards only maps 2 and 3 are
                // stored; map 1 exists only in the region's list and map 9 nowhere.
                r.deleteAll();
                r.copyToRealmOrUpdate(map(2, "Hall 2"));
                r.copyToRealmOrUpdate(map(3, "Hall 3"));
            });
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void regionShowsItsOwnMapsThenLinkedStoredMapsEachOnce() {
        List<List<Map>> shown = new ArrayList<>();
        // The proxy answers every view method but records only showMapList's first argument.
        MapListToolbarView view = (MapListToolbarView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MapListToolbarView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showMapList")) {
                        shown.add((List<Map>) args[0]);
                    }
                    // A proxy that returns null for a primitive return type makes the caller throw
                    // NullPointerException, so boolean and int get false and 0; other types get
                    // null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        MapListToolbarPresenterImpl presenter = new MapListToolbarPresenterImpl(null);
        presenter.attachView(view, new CompositeDisposable());

        Region region = new Region();
        region.setId(7);
        region.setMapList(new RealmList<>(map(1, "Hall 1")));
        // map 2 is linked twice, map 9 is not stored for the event
        region.setMapRegions(new RealmList<>(mapRegion(10, 2), mapRegion(11, 2), mapRegion(12, 1), mapRegion(13, 9), mapRegion(14, 3)));
        // Trace: own list [1]; links 2 adds map 2, the second 2 is a duplicate, 1 is already
        // there, 9 is not stored, 3 adds map 3, giving [1, 2, 3].
        presenter.executeRegionMaps(5, region);

        // Checked right after the call, so the single showMapList happens synchronously inside
        // executeRegionMaps.
        assertEquals(1, shown.size());
        List<String> names = new ArrayList<>();
        for (Map map : shown.get(0)) names.add(map.getName());
        assertEquals(Arrays.asList("Hall 1", "Hall 2", "Hall 3"), names);
    }
}
