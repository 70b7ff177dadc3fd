/*
 * Robolectric tests of ListUtils: null and empty checks for collections, arrays and maps,
 * searching, in-place de-duplication, and the helpers that connect a view or swipe position to
 * BaseRecyclerAdapter.ItemClickListener. Robolectric is needed only because the click tests create
 * real Views. Each click is expected to report the item first and then its position.
 */
package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListUtilsTest {

    @Test
    public void hasItemsChecksAreFalseForNullAndEmptyAndTrueWithAnElement() {
        // The casts pick the Collection and Object[] overloads; a bare null would be ambiguous.
        assertFalse(ListUtils.isNotEmpty((Collection<?>) null));
        assertFalse(ListUtils.isNotEmpty(Collections.emptyList()));
        // A list holding one null still counts as not empty, because only the size is checked.
        assertTrue(ListUtils.isNotEmpty(Collections.singletonList(null)));
        assertTrue(ListUtils.isNotEmpty(Arrays.asList(1, 2)));
        assertFalse(ListUtils.isNotEmpty(new ArrayList<Long>()));
        assertFalse(ListUtils.isNotEmpty((Object[]) null));
        assertFalse(ListUtils.isNotEmpty(new String[0]));
        assertTrue(ListUtils.isNotEmpty(new String[]{"events"}));
        // The Map overload treats an empty map as empty and a one-entry map as not empty.
        assertFalse(ListUtils.isNotEmpty(new HashMap<Long, String>()));
        assertTrue(ListUtils.isNotEmpty(Collections.singletonMap(1L, "a")));
    }

    @Test
    public void emptyCheckAndSizeTreatNullAsEmpty() {
        // A null list counts as empty, and sizeOf at 318 reports 0 for it instead of throwing.
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(Collections.emptyList()));
        assertFalse(ListUtils.isEmpty(Collections.singletonList("a")));
        assertEquals(0, ListUtils.sizeOf(null));
        assertEquals(4, ListUtils.sizeOf(Arrays.asList(1, 2, 3, 4)));
    }

    @Test
    public void indexOfGivesFirstEqualElementOrMinusOne() {
        List<String> list = Arrays.asList("a", "b", "a");
        // With "a" at both 0 and 2, the first index, 0, wins.
        assertEquals(0, ListUtils.indexOf(list, "a"));
        assertEquals(1, ListUtils.indexOf(list, "b"));
        assertEquals(-1, ListUtils.indexOf(list, "c"));
        assertEquals(-1, ListUtils.indexOf(null, "a"));
    }

    @Test
    public void removeDuplicatesKeepsFirstOccurrencesInOrder() {
        // The list must be mutable because removeDuplicates changes it in place: 3,1,3,2,1 becomes
        // 3,1,2.
        List<Long> ids = new ArrayList<>(Arrays.asList(3L, 1L, 3L, 2L, 1L));
        ListUtils.removeDuplicates(ids);
        assertEquals(Arrays.asList(3L, 1L, 2L), ids);
        assertArrayEquals(new String[]{"x"}, ListUtils.arrayOf("x"));
    }

    @Test
    public void itemClickAndDismissReportTheItemAtThePosition() {
        List<String> items = Arrays.asList("first", "second");
        List<Object> clicked = new ArrayList<>();
        // Both overloads append to the same list, so the assert shows which ones ran and in what
        // order.
        BaseRecyclerAdapter.ItemClickListener<String> listener = new BaseRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClicked(String baseItem) {
                clicked.add(baseItem);
            }

            @Override
            public void onItemClicked(int position) {
                clicked.add(position);
            }
        };

        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        // The getter supplies position 1, so the click should report items.get(1), "second", and
        // then 1.
        ListUtils.setItemClickListener(new com.drarerex.frame.provider.widget.OnAsyncGetter<Integer, Void>() {
            @Override
            public Integer onGet() {
                return 1;
            }
        }, view, listener, items);
        view.performClick();
        assertEquals(Arrays.asList("second", 1), clicked);

        clicked.clear();
        // Position 0 reports "first" and then 0.
        ListUtils.reportSwipedItem(0, listener, items);
        // A position outside the list, such as NO_POSITION, reports nothing.
        ListUtils.reportSwipedItem(RecyclerView.NO_POSITION, listener, items);
        // Position 2 equals the list size, so it is out of range and adds nothing, just as
        // NO_POSITION does.
        ListUtils.reportSwipedItem(2, listener, items);
        assertEquals(Arrays.asList("first", 0), clicked);

        View unbound = new FrameLayout(RuntimeEnvironment.getApplication());
        // With a null listener, no click listener is attached to the view.
        ListUtils.setupItemClick(unbound, new RecyclerView.ViewHolder(unbound) { }, null, items);
        assertFalse(unbound.hasOnClickListeners());
    }
}
