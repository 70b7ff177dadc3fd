/*
 * Base RecyclerView adapter that keeps the shown items in itemList and offers add, insert, remove,
 * update, move and swap operations. Each operation changes the list first and then sends the
 * matching notification. Most notifications go through a postNotify method that calls the
 * notification directly and, if that throws, retries it once posted on the attached RecyclerView.
 * Subclasses supply view holders through initViewHolder, and click handling is wired to each
 * holder when it is created. swapItemsWithDiff computes a DiffUtil result from areItemsSame and
 * areContentsSame, which sends fine-grained updates instead of a full refresh.
 */
package com.drarerex.frame.provider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<BaseItemType, BaseViewHolderType extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<BaseViewHolderType> implements ItemTouchHelperAdapter {
  /**
   * Holds the simple name of the runtime subclass, used as the log tag.
   */
  protected final String TAG = this.getClass().getSimpleName();

  /**
   * Holds the shown items. The constructor keeps the caller's list object, so in-place edits made
   * here, such as adds, removals and swapItems, also change that list. swapItemsWithDiff replaces
   * it with a copy.
   */
  protected ArrayList<BaseItemType> itemList;
  private ItemClickListener<BaseItemType> itemClickListener;
  /**
   * Set while the adapter is attached. The postNotify methods retry through it only when it is not
   * null.
   */
  protected RecyclerView attachedRecyclerView;

  public BaseRecyclerAdapter() {
    this(new ArrayList<>());
  }

  /**
   * @param list list to show, maybe subset or subject to change or filter later
   */
  public BaseRecyclerAdapter(final ArrayList<BaseItemType> list) {
    this(list, null);
  }

  public void addItems(ArrayList<BaseItemType> items) {
    if (itemList == null)
      itemList = new ArrayList<>();
    // Appends the items at the end of the current list.
    addItems(itemList.size(), items);
  }

  protected final boolean isPositionNotValid(int position) {
    return isPositionNotValid(position, true);
  }

  public void postNotifyItemRangeChanged(int changedItemPosition) {
    try {
      int range = 1;
      // Notifies around the changed item with a range of 1. The start is one before the item,
      // clamped at 0, and the count passed is min(size, position + 1). For position 5 in 10 items,
      // this notifies 6 items starting at index 4.
      int startPosition = Math.max(changedItemPosition - range, 0);
      postNotifyItemRangeChanged(startPosition, Math.min(itemList.size(), changedItemPosition + range));
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemRangeChanged: ", e);
      // Any failure falls back to a full refresh.
      postNotifyDataSetChanged();
    }
  }

  public boolean removeItem(BaseItemType removedItem) {
    // Works through the index, so a subclass that overrides removeItem(int) also handles this
    // path.
    return removeItem(ListUtils.indexOf(itemList, removedItem));
  }

  public boolean updateItem(BaseItemType updatedItem) {
    return updateItem(ListUtils.indexOf(itemList, updatedItem), updatedItem);
  }

  protected final boolean isPositionNotValid(int position, boolean equalNotValid) {
    // With equalNotValid true, getItemCount itself is rejected, as it is for get or set. False
    // accepts it as an append point.
    return position < 0 || (equalNotValid ? position >= getItemCount() : position > getItemCount());
  }

  @NonNull
  @Override
  public BaseViewHolderType onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final BaseViewHolderType baseViewHolderType;
    baseViewHolderType = initViewHolder(parent, viewType);
    // Click handling is attached once, when the holder is created, and not on every bind.
    ListUtils.setupItemClick(baseViewHolderType.itemView, baseViewHolderType, itemClickListener, itemList);
    return baseViewHolderType;
  }

  public boolean removeItem(int position) {
    if (isPositionNotValid(position))
      return false;
    itemList.remove(position);
    // The list has already changed when the notification is attempted. A failure falls back to a
    // full refresh.
    try {
      postNotifyItemRemoved(position);
    } catch (Exception e) {
      Logger.e(TAG, "removeItem: ", e);
      postNotifyDataSetChanged();
    }
    return true;
  }

  public boolean updateItem(final int position, final BaseItemType item) {
    if (isPositionNotValid(position))
      return false;
    itemList.set(position, item);
    try {
      postNotifyItemChanged(position);
    } catch (Exception e) {
      Logger.e(TAG, "updateItem: ", e);
      postNotifyDataSetChanged();
    }
    return true;
  }

  /**
   * @param itemClickListener item click listener
   */
  public BaseRecyclerAdapter(final ItemClickListener<BaseItemType> itemClickListener) {
    this(null, itemClickListener);
  }

  /**
   * @param list list to show, maybe subset or subject to change or filter later
   */
  public BaseRecyclerAdapter(
                             final ArrayList<BaseItemType> list,
                             final ItemClickListener<BaseItemType> itemClickListener
  ) {
    super();
    this.itemClickListener = itemClickListener;
    // Null becomes an empty list, so itemList is non-null after construction.
    this.itemList = list == null ? new ArrayList<>() : list;
  }

  public void addItems(int position, List<BaseItemType> items) {
    if (itemList == null)
      itemList = new ArrayList<>();
    if (ListUtils.isNotEmpty(items)) {
      // Positions past the end are clamped to an append. Null or empty items change nothing and
      // send no notification.
      if (position > getItemCount())
        position = getItemCount();
      itemList.addAll(position, items);
      try {
        postNotifyItemRangeInserted(position, items.size());
      } catch (Exception e) {
        Logger.e(TAG, "addItemsToStart: ", e);
        postNotifyDataSetChanged();
      }
    }
  }

  /**
   * changedItemCount is a count of items, not an end index.
   */
  public void postNotifyItemRangeChanged(final int start, final int changedItemCount) {
    try {
      notifyItemRangeChanged(start, changedItemCount);
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemRangeChanged: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyItemRangeChanged(start, changedItemCount);
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyItemRangeChanged: run: ", ex);
            postNotifyDataSetChanged();
          }
        });
    }
  }

  public void addItemsToStart(final ArrayList<BaseItemType> items) {
    addItems(0, items);
  }

  protected synchronized boolean areContentsSame(final ArrayList<BaseItemType> oldList, final ArrayList<BaseItemType> newList, final int oldItemPosition, final int newItemPosition) {
    // Out-of-range positions or a null list count as different. The old item must be non-null,
    // because equals is called on it.
    if (oldList == null || newList == null || oldList.size() <= oldItemPosition || newList.size() <= newItemPosition)
      return false;
    return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
  }

  /**
   * Both checks use equals by default, so two items that are equal by equals are treated as the
   * same row with unchanged contents. Subclasses override this to separate identity from contents.
   */
  public boolean areItemsSame(final ArrayList<BaseItemType> oldList, final ArrayList<BaseItemType> newList, final int oldItemPosition, final int newItemPosition) {
    if (oldList == null || newList == null || oldList.size() <= oldItemPosition || newList.size() <= newItemPosition)
      return false;
    return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
  }

  @Nullable
  public BaseItemType getItemAtPosition(int position) {
    try {
      return itemList.get(position);
    } catch (Exception e) {
      Logger.e(TAG, "getItemAtPosition: ", e);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return itemList == null ? 0 : itemList.size();
  }

  public ArrayList<BaseItemType> getItemList() {
    return itemList;
  }

  protected final View inflateHolderView(ViewGroup parent, @LayoutRes int layoutRes) {
    return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
  }

  protected abstract BaseViewHolderType initViewHolder(ViewGroup parent, int viewType);

  public boolean insertItem(BaseItemType item, int position) {
    // Accepts positions 0 through getItemCount inclusive. For 3 items, position 3 appends.
    if (isPositionNotValid(position, false))
      return false;
    itemList.add(position, item);
    postNotifyItemRangeInserted(position, 1);
    return true;
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    attachedRecyclerView = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    attachedRecyclerView = null;
  }

  @Override
  public boolean onItemDismiss(int position) {
    try {
      return removeItem(position);
    } catch (Exception e) {
      Logger.e(TAG, "onItemDismiss: ", e);
    }
    postNotifyItemRangeChanged(position);
    return false;
  }

  @Override
  public synchronized void onItemMove(final int fromPosition, int toPosition) {
    try {
      // An out-of-range fromPosition or toPosition throws here. The catch logs it and refreshes
      // every row.
      final BaseItemType seen = itemList.remove(fromPosition);
      // The item is removed and reinserted at toPosition, so it ends at the index the notification
      // reports. Moving from 2 to 5 places the item at index 5.
      itemList.add(toPosition, seen);
      postNotifyItemMoved(fromPosition, toPosition);
    } catch (Exception e) {
      Logger.e(TAG, "onItemMove: ", e);
      postNotifyDataSetChanged();
    }
  }

  /**
   * Unlike the other postNotify methods, a failed retry here is only logged and nothing further is
   * done.
   */
  public void postNotifyDataSetChanged() {
    try {
      notifyDataSetChanged();
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyDataSetChanged: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyDataSetChanged();
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyDataSetChanged: run: ", ex);
          }
        });
    }
  }

  public void postNotifyItemChanged(final int position) {
    try {
      notifyItemChanged(position);
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemChanged: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyItemChanged(position);
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyItemChanged: run: ", ex);
            postNotifyDataSetChanged();
          }
        });
    }
  }

  protected void postNotifyItemMoved(final int fromPosition, final int toPosition) {
    try {
      notifyItemMoved(fromPosition, toPosition);
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemMoved: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyItemMoved(fromPosition, toPosition);
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyItemMoved: run: ", ex);
            postNotifyDataSetChanged();
          }
        });
    }
  }

  protected void postNotifyItemRangeInserted(final int startPosition, final int itemCount) {
    try {
      notifyItemRangeInserted(startPosition, itemCount);
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemRangeInserted: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyItemRangeInserted(startPosition, itemCount);
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyItemRangeInserted: run: ", ex);
            postNotifyDataSetChanged();
          }
        });
    }
  }

  protected void postNotifyItemRemoved(final int position) {
    try {
      notifyItemRemoved(position);
    } catch (Exception e) {
      Logger.e(TAG, "postNotifyItemChanged: run: ", e);
      if (attachedRecyclerView != null)
        attachedRecyclerView.post(() -> {
          try {
            notifyItemRemoved(position);
          } catch (Exception ex) {
            Logger.e(TAG, "postNotifyItemChanged: run: ", ex);
            postNotifyDataSetChanged();
          }
        });
    }
  }

  /**
   * The refresh makes every row rebind after the listener changes.
   */
  public synchronized void setItemClickListener(ItemClickListener<BaseItemType> itemClickListener) {
    this.itemClickListener = itemClickListener;
    postNotifyDataSetChanged();
  }

  public void swapItems(final ArrayList<BaseItemType> items) {
    if (itemList == null)
      itemList = new ArrayList<>();
    else if (!itemList.isEmpty())
      itemList.clear();
    if (ListUtils.isNotEmpty(items))
      itemList.addAll(items);
    postNotifyDataSetChanged();
  }

  public void swapItemsWithDiff(final ArrayList<BaseItemType> list) {
    // calculateDiff runs these callbacks synchronously against the current itemList, so it has to
    // run before itemList is replaced below.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return BaseRecyclerAdapter.this.areContentsSame(itemList, list, oldItemPosition, newItemPosition);
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return BaseRecyclerAdapter.this.areItemsSame(itemList, list, oldItemPosition, newItemPosition);
      }

      @Override
      public int getNewListSize() {
        return list == null ? 0 : list.size();
      }

      @Override
      public int getOldListSize() {
        return itemList == null ? 0 : itemList.size();
      }
    });
    // the new items must be in place before the computed updates are dispatched
    itemList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    diffResult.dispatchUpdatesTo(this);
  }

  public void unbindAdapter() { }

  /**
   * Both methods default to no-ops, so an implementation overrides only the form it needs.
   */
  public interface ItemClickListener<BaseItemT> {
    default void onItemClicked(BaseItemT baseItem) {
    }

    default void onItemClicked(int position) {
    }
  }
}
