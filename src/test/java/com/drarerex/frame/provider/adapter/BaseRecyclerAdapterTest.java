/*
 * Tests the base recycler adapter's list operations by logging every change notification it sends
 * as text, such as "inserted 0 2". Each test then compares both the resulting items and the exact
 * notification sequence. Robolectric supplies the Android classes. A minimal string adapter with
 * an empty bind keeps the tests on list handling alone.
 */
package com.drarerex.frame.provider.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

  private TestAdapter adapter;
  /**
   * JUnit creates a fresh instance per test, so each test starts with an empty log. Tests clear it
   * after their setup calls so only the action under test is compared.
   */
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() {
    adapter = new TestAdapter();
    // Registered before any items are added, so every notification from the adapter is logged.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        events.add("changed");
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        events.add("changed " + positionStart + " " + itemCount);
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Payload updates are logged the same way as plain range changes, so the tests do not
        // distinguish them.
        onItemRangeChanged(positionStart, itemCount);
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        events.add("inserted " + positionStart + " " + itemCount);
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        events.add("removed " + positionStart + " " + itemCount);
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves log only the from and to positions; itemCount is left out.
        events.add("moved " + fromPosition + " " + toPosition);
      }
    });
  }

  @Test
  public void addItems_appendsAndNotifiesInsertedRange() {
    adapter.addItems(list("a", "b"));
    adapter.addItems(list("c"));

    assertEquals(list("a", "b", "c"), adapter.getItemList());
    // The second insert starts at 2 because two items already exist.
    assertEquals(Arrays.asList("inserted 0 2", "inserted 2 1"), events);
  }

  @Test
  public void addItemsToStart_insertsBeforeExistingItems() {
    adapter.addItems(list("c"));
    events.clear();

    // Inserting at the start reports position 0 with a count of 2, and c shifts to index 2.
    adapter.addItemsToStart(list("a", "b"));

    assertEquals(list("a", "b", "c"), adapter.getItemList());
    assertEquals(Arrays.asList("inserted 0 2"), events);
  }

  @Test
  public void removeItem_byItemAndPosition() {
    adapter.addItems(list("a", "b", "c"));
    events.clear();

    // Removing b from [a, b, c] leaves [a, c], so removing position 0 then takes a.
    assertTrue(adapter.removeItem("b"));
    assertTrue(adapter.removeItem(0));
    // An absent item or an out-of-range position returns false and logs nothing.
    assertFalse(adapter.removeItem("x"));
    assertFalse(adapter.removeItem(5));

    assertEquals(list("c"), adapter.getItemList());
    assertEquals(Arrays.asList("removed 1 1", "removed 0 1"), events);
  }

  @Test
  public void updateItem_replacesAtPositionAndNotifiesChange() {
    adapter.addItems(list("a", "b"));
    events.clear();

    assertTrue(adapter.updateItem(1, "x"));
    // Position 2 is past the end of a two-item list, so the update fails without a notification.
    assertFalse(adapter.updateItem(2, "y"));

    assertEquals(list("a", "x"), adapter.getItemList());
    assertEquals(Arrays.asList("changed 1 1"), events);
  }

  @Test
  public void swapItems_replacesContentInTheSameList() {
    adapter.addItems(list("a", "b"));
    ArrayList<String> before = adapter.getItemList();
    events.clear();

    adapter.swapItems(list("c"));

    // Identity check: swapItems refills the existing list object and reports a whole-data change.
    assertTrue(before == adapter.getItemList());
    assertEquals(list("c"), adapter.getItemList());
    assertEquals(Arrays.asList("changed"), events);
  }

  @Test
  public void swapItemsWithDiff_dispatchesOnlyTheDifferences() {
    adapter.addItems(list("a", "b", "c"));
    events.clear();

    adapter.swapItemsWithDiff(list("a", "c", "d"));

    assertEquals(list("a", "c", "d"), adapter.getItemList());
    // Going from [a, b, c] to [a, c, d], d is inserted at 3 first, giving [a, b, c, d], and then b
    // is removed at 1, giving [a, c, d].
    assertEquals(Arrays.asList("inserted 3 1", "removed 1 1"), events);
  }

  @Test
  public void swapItemsWithDiff_withNullEmptiesTheAdapter() {
    adapter.addItems(list("a", "b"));
    events.clear();

    adapter.swapItemsWithDiff(null);

    assertEquals(0, adapter.getItemCount());
    // null acts as an empty list, so both old items go in a single removal starting at 0.
    assertEquals(Arrays.asList("removed 0 2"), events);
  }

  @Test
  public void onItemMove_movesTheItem() {
    adapter.addItems(list("a", "b", "c", "d"));
    events.clear();

    adapter.onItemMove(0, 3);

    assertEquals(list("b", "c", "d", "a"), adapter.getItemList());
    // Moving 0 to 3 in [a, b, c, d] shifts b, c and d up one and puts a last, logged as a single
    // move.
    assertEquals(Arrays.asList("moved 0 3"), events);
  }

  private static ArrayList<String> list(String... items) {
    // Wraps the varargs in a mutable ArrayList, since the fixed-size list from Arrays.asList could
    // not be added to or removed from.
    return new ArrayList<>(Arrays.asList(items));
  }

  private static class TestHolder extends BaseRecyclerViewHolder {
    TestHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  private static class TestAdapter extends BaseRecyclerAdapter<String, TestHolder> {
    @Override
    protected TestHolder initViewHolder(ViewGroup parent, int viewType) {
      // Each holder wraps a bare View, which is enough because binding does nothing here.
      return new TestHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull TestHolder holder, int position) {
    }
  }
}
