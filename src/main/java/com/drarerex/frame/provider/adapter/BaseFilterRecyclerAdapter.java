/*
 * Keeps two lists for a filterable RecyclerView adapter: wholeList holds every item, and the
 * inherited itemList holds only the items currently shown. Inserts, removals, moves and updates
 * made by position on the shown list are copied into wholeList at the matching spot, which is
 * found by looking up neighbouring shown items there. Filtering copies wholeList under the
 * adapter's lock, keeps the items that pass filterCondition, and replaces itemList with them
 * before notifying. When filterOnListUpdate is true, swapItems and addItems change only wholeList
 * and then run the filter with onListUpdateFilterQuery to rebuild the shown list.
 */
package com.drarerex.frame.provider.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseFilterRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE extends BaseRecyclerViewHolder> extends BaseRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE> implements Filterable {

  /**
   * Holds the unfiltered items. It is read and written under the adapter's monitor by the
   * synchronized methods and by the filter's snapshot.
   */
  protected final ArrayList<BASE_ITEM_TYPE> wholeList = new ArrayList<>();

  public BaseFilterRecyclerAdapter() {
    this(new ArrayList<>());
  }

  public BaseFilterRecyclerAdapter(final ArrayList<BASE_ITEM_TYPE> list) {
    this(list, null);
  }

  protected final boolean isWholeItemPositionNotValid(int position) {
    return isWholeItemPositionNotValid(position, true);
  }

  @Override
  public boolean removeItem(BASE_ITEM_TYPE item) {
    // When the item is not shown, for example because the current filter hides it, this removes it
    // from the whole list alone. The shown case has already cleared both lists through
    // removeItem(int).
    if (!super.removeItem(item))
      return removeFromWholeItemList(item);
    return true;
  }

  public BaseFilterRecyclerAdapter(ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
    this(new ArrayList<>(), itemClickListener);
  }

  protected final boolean isWholeItemPositionNotValid(int position, boolean equalNotValid) {
    return position < 0 || (equalNotValid ? position >= getWholeItemCount() : position > getWholeItemCount());
  }

  @Override
  public boolean removeItem(int position) {
    if (position < 0)
      return false;
    BASE_ITEM_TYPE removedOne = null;
    // A position past the shown count leaves removedOne null, so nothing is removed from either
    // list and false is returned.
    if (getItemCount() > position)
      removedOne = itemList.get(position);
    super.removeItem(position);
    // The result reports only whether the item was removed from wholeList.
    return removeFromWholeItemList(removedOne);
  }

  /**
   * @param list list to show, maybe subset or subject to change or filter later
   */
  public BaseFilterRecyclerAdapter(final ArrayList<BASE_ITEM_TYPE> list, final ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
    super(list, itemClickListener);
    // The elements are copied, so wholeList is a separate list object from the shown list even
    // though both start with the same items.
    wholeList.addAll(list);
  }

  private void executeListUpdateFilter() {
    // The filter is started on the main thread. An error thrown while starting it is only logged.
    Completable.fromAction(() -> getFilter().filter(onListUpdateFilterQuery()))
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
          public void onSubscribe(Disposable disposable) { }

          public void onComplete() { }

          public void onError(Throwable throwable) {
            Logger.e(TAG, "updateListData: ", throwable);
          }
        });
  }

  /**
   * Returns false for a null item or one not found in wholeList.
   */
  private synchronized boolean removeFromWholeItemList(BASE_ITEM_TYPE item) {
    if (item == null)
      return false;
    int position = ListUtils.indexOf(wholeList, item);
    if (isWholeItemPositionNotValid(position))
      return false;
    wholeList.remove(position);
    // Subclass hooks run before and after the refresh, first on the shown list and then on the
    // whole list.
    checkFilteredList(itemList);
    postNotifyDataSetChanged();
    checkFilteredList(wholeList);
    return true;
  }

  @Override
  public synchronized void addItems(int position, List<BASE_ITEM_TYPE> items) {
    // Maps the shown position to a wholeList position. A middle position inserts before the
    // whole-list index of the shown item there, a position at or past the end appends, and 0 stays
    // 0. With whole [A,B,C,D] and shown [B,D], addItems(1,[X]) finds D at index 3 and gives whole
    // [A,B,C,X,D].
    int wholePosition = position;
    if (position > 0 && position < getItemCount()) {
      final int found = ListUtils.indexOf(wholeList, itemList.get(position));
      if (found != -1)
        wholePosition = found;
    } else if (position >= getItemCount()) {
      wholePosition = wholeList.size();
    }
    // With filtering on update, the shown list is not touched here, because the filter rebuilds it
    // from wholeList.
    if (!filterOnListUpdate())
      super.addItems(position, items);
    if (items != null) {
      // Math.min clamps the index to an append when the mapped index is past the end.
      wholeList.addAll(Math.min(wholePosition, wholeList.size()), items);
    }
    if (filterOnListUpdate())
      executeListUpdateFilter();
  }

  protected void checkFilteredList(ArrayList<BASE_ITEM_TYPE> filteredList) {

  }

  /**
   * The extra constraint arguments are ignored by default, and the call forwards to the
   * one-argument hook.
   */
  protected void checkFilteredList(ArrayList<BASE_ITEM_TYPE> filteredList, final String constraint, final String lowerCaseConstraint) {
    checkFilteredList(filteredList);
  }

  /**
   * By default every item is kept, so a subclass that does not override this shows all of
   * wholeList.
   */
  protected synchronized boolean filterCondition(BASE_ITEM_TYPE baseItemType, final String lowerCaseConstraint) {
    return true;
  }

  protected boolean filterOnListUpdate() {
    return false;
  }

  @Override
  public Filter getFilter() {
    // A new Filter is built on each call, so no state carries over from one filtering run to the
    // next.
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<BASE_ITEM_TYPE> filteredResults = new ArrayList<>();
        // Lower-casing with Locale.US keeps matching independent of the device locale. This runs
        // on the Filter worker thread and reads a copy of wholeList.
        final String lowerCaseConstraint = charSequence.toString().toLowerCase(Locale.US);
        final ArrayList<BASE_ITEM_TYPE> snapshot;
        synchronized (BaseFilterRecyclerAdapter.this) {
          snapshot = new ArrayList<>(wholeList);
        }
        for (int i = 0, l = snapshot.size(); i < l; i++) {
          final BASE_ITEM_TYPE item = snapshot.get(i);
          if (filterCondition(item, lowerCaseConstraint))
            filteredResults.add(item);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredResults;
        filterResults.count = filteredResults.size();
        return filterResults;
      }

      @Override
      protected void publishResults(final CharSequence charSequence, FilterResults filterResults) {
        Logger.debug(TAG, "publishResults() called with: charSequence = [" + charSequence + "], filterResults = [" + filterResults + "]");
        // The shown list is refilled from the results. The count is then reset to the size left
        // after checkFilteredList, since that hook may change the list.
        itemList.clear();
        if (filterResults.values != null)
          itemList.addAll((ArrayList<BASE_ITEM_TYPE>) filterResults.values);
        String toString = charSequence.toString();
        checkFilteredList(itemList, toString, toString.toLowerCase(Locale.US));
        filterResults.count = itemList.size();
        postNotifyDataSetChanged();
      }
    };
  }

  public int getWholeItemCount() {
    return wholeList.size();
  }

  /**
   * Returns the live list, not a copy. Edits made through it skip the notifications and the shown
   * list.
   */
  public ArrayList<BASE_ITEM_TYPE> getWholeItemList() {
    return wholeList;
  }

  @Override
  public synchronized boolean insertItem(BASE_ITEM_TYPE item, int position) {
    // Uses the same mapping as addItems. An empty shown list or an end position appends to
    // wholeList, a middle position goes before the whole-list index of the shown item there, and
    // position 0 stays 0.
    int wholePosition = position >= getItemCount() ? wholeList.size() : position;
    if (position > 0 && position < getItemCount()) {
      final int found = ListUtils.indexOf(wholeList, itemList.get(position));
      if (found != -1)
        wholePosition = found;
    }
    boolean insertItem = super.insertItem(item, position);
    // wholeList changes only when the base insert accepted the position.
    if (insertItem)
      wholeList.add(wholePosition, item);
    return insertItem;
  }

  @Override
  public synchronized void onItemMove(int fromPosition, int toPosition) {
    // Captured before super moves it. It is then moved in wholeList next to its new neighbour in
    // the shown list.
    BASE_ITEM_TYPE seen = itemList.get(fromPosition);
    super.onItemMove(fromPosition, toPosition);
    final int i = ListUtils.indexOf(wholeList, seen);
    if (i != -1) {
      BASE_ITEM_TYPE removed = wholeList.remove(i);
      final int shown = ListUtils.indexOf(itemList, seen);
      // Example: with whole [A,B,C,D] and shown [A,C,D], moving 0 to 2 makes shown [C,D,A]. A is
      // taken out of whole, leaving [B,C,D]. A is now last in shown, so its previous neighbour D
      // at index 2 gives target 3, and whole becomes [B,C,D,A].
      int target = i;
      if (shown != -1 && shown + 1 < itemList.size()) {
        final int next = ListUtils.indexOf(wholeList, itemList.get(shown + 1));
        if (next != -1)
          target = next;
      } else if (shown > 0) {
        final int prev = ListUtils.indexOf(wholeList, itemList.get(shown - 1));
        if (prev != -1)
          target = prev + 1;
      }
      wholeList.add(target, removed);
    }
  }

  /**
   * when {@link #filterOnListUpdate()} returns true, the adapter tries to filter and update item
   * views every time its list is changed by {@link #swapItems(ArrayList)} or {@link #addItems(int, List)}
   *
   * @see #executeListUpdateFilter()
   * @return the query used for that filter, empty by default
   */
  protected String onListUpdateFilterQuery() {
    return "";
  }

  @Override
  public synchronized void swapItems(ArrayList<BASE_ITEM_TYPE> items) {
    // With filtering on update, only wholeList is replaced here, and the shown list is rebuilt by
    // the filter.
    if (!filterOnListUpdate())
      super.swapItems(items);
    wholeList.clear();
    if (items != null)
      wholeList.addAll(items);
    if (filterOnListUpdate())
      executeListUpdateFilter();
  }

  @Override
  public synchronized boolean updateItem(int position, BASE_ITEM_TYPE item) {
    // When the position is outside the shown list, the new item itself is searched for, so only an
    // equal item already in wholeList can be replaced.
    final BASE_ITEM_TYPE oldItem = position >= 0 && getItemCount() > position ? itemList.get(position) : item;
    super.updateItem(position, item);
    try {
      int wholeItemPosition = ListUtils.indexOf(wholeList, oldItem);
      // Returns false when the old item is not in wholeList, even though the shown list may
      // already hold the new item.
      if (isWholeItemPositionNotValid(wholeItemPosition))
        return false;
      wholeList.set(wholeItemPosition, item);
      return true;
    } catch (Exception e) {
      Logger.e(TAG, "updateItem: ", e);
    }
    return false;
  }
}
