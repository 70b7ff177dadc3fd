package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.VideoRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.realm.Realm;

/**
 * Search history order per event, and video rooms grouped in component order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListOrderHelpersTest {

    @Before
    public void setUp() {
        Realm.init(ApplicationProvider.getApplicationContext());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @After
    public void tearDown() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static SearchHistory searchHistory(long id, long eventId, String query, long searchDate) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setId(id);
        searchHistory.setEventId(eventId);
        searchHistory.setQuery(query);
        searchHistory.setSearchDate(searchDate);
        return searchHistory;
    }

    @Test
    public void searchHistoryIsTheEventsNewestFirst() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(searchHistory(1, 5, "keynote", 100));
                r.copyToRealmOrUpdate(searchHistory(2, 5, "lunch", 300));
                r.copyToRealmOrUpdate(searchHistory(3, 6, "other event", 400));
                r.copyToRealmOrUpdate(searchHistory(4, 5, "speakers", 200));
            });
        }

        List<SearchHistory> history = SearchHistoryHelper.getSearchHistoryList(5);

        assertEquals(3, history.size());
        assertEquals("lunch", history.get(0).getQuery());
        assertEquals("speakers", history.get(1).getQuery());
        assertEquals("keynote", history.get(2).getQuery());
    }

    private static Component component(long id, int orderValue) {
        Component component = new Component();
        component.setId(id);
        component.setOrderValue(orderValue);
        return component;
    }

    private static VideoRoom videoRoom(long id, long componentId) {
        VideoRoom videoRoom = new VideoRoom();
        videoRoom.setId(id);
        videoRoom.setComponentId(componentId);
        return videoRoom;
    }

    @Test
    public void videoRoomsAreGroupedInComponentOrder() {
        HashMap<Long, Component> components = new HashMap<>();
        components.put(10L, component(10, 2));
        components.put(20L, component(20, 1));
        ArrayList<VideoRoom> rooms = new ArrayList<>(Arrays.asList(
                videoRoom(1, 10), videoRoom(2, 20), videoRoom(3, 10), videoRoom(4, 20)));

        LinkedHashMap<Long, List<VideoRoom>> grouped =
                LinkedVideoRoomListHelper.separateVideoRoomListByComponent(components, rooms);

        // component 20 has the lower order value, so its rooms come first
        assertEquals(Arrays.asList(20L, 10L), new ArrayList<>(grouped.keySet()));
        assertEquals(2, grouped.get(20L).get(0).getId());
        assertEquals(4, grouped.get(20L).get(1).getId());
        assertEquals(1, grouped.get(10L).get(0).getId());
        assertEquals(3, grouped.get(10L).get(1).getId());
    }
}
