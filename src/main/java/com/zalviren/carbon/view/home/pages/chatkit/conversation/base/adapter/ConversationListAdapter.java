/*
 * Conversation list adapter built on the chatkit dialogs adapter that adds drag-to-move and
 * swipe-to-dismiss support. It keeps the RecyclerView it is attached to so that failed change
 * notifications can be retried later with post. A move first reorders the backing items list and
 * then notifies. If that notification throws, it is retried once posted, and a failed retry falls
 * back to a full refresh. Swiped positions go to the dismiss listener given at construction.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

public class ConversationListAdapter extends DialogsListAdapter<Conversation>
        implements ItemTouchHelperAdapter {

    // region Members
    private static final String TAG = "ConversationListAdapter";

    /**
     * Receives swiped conversations, and it is the only route by which a dismiss leaves this
     * adapter.
     */
    private final BaseRecyclerAdapter.ItemClickListener<Conversation> itemDismissListener;

    /**
     * Null while detached, so the posted retries below are skipped when no RecyclerView is
     * attached.
     */
    protected RecyclerView attachedRecyclerView;
    // endregion

    public ConversationListAdapter(final int itemLayoutId, final Class<? extends BaseDialogViewHolder<?>> viewHolderClass,
                                   final ImageLoader imageLoader, final BaseRecyclerAdapter.ItemClickListener<Conversation> itemDismissListener) {
        super(itemLayoutId, viewHolderClass, imageLoader);
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reference is dropped again on detach, so the adapter does not hold on to a
        // RecyclerView it no longer drives.
        this.attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.attachedRecyclerView = null;
    }

    @Override
    public void onItemMove(final int fromPosition, int toPosition) {
        // The list is changed before notifying, so the data already matches when the view
        // animates. A position outside the list throws IndexOutOfBoundsException before anything
        // is notified.
        final Conversation item = items.remove(fromPosition);
        // Removing the item first shifts every later index down by one. Moving from 1 to 4 removes
        // index 1 and reinserts the item at 4, so it ends at index 4 as the view shows.
        items.add(toPosition, item);
        postNotifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onItemDismiss(final int position) {
        // The position, the listener and the list go to ListUtils. True is returned in every case,
        // telling the touch helper the swipe was handled.
        ListUtils.reportSwipedItem(position, itemDismissListener, items);
        return true;
    }

    /**
     * Calls notifyDataSetChanged(); if that fails, retries it later on the attached RecyclerView.
     */
    public final void postNotifyDataSetChanged() {
        // Notifying while the RecyclerView is computing a layout or scrolling throws an exception.
        // The retry is posted to the view's queue, so it runs after the current pass.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyDataSetChanged: run: ", e);

            // With no attached view, the failure is only logged and no retry happens.
            if (attachedRecyclerView != null) {
                attachedRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            Logger.e(TAG, "postNotifyDataSetChanged: run: ", e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Calls notifyItemMoved(); if that fails, retries it later on the attached RecyclerView
     * and falls back to a full data set change.
     */
    protected final void postNotifyItemMoved(final int fromPosition, final int toPosition) {
        try {
            // Same pattern as the full refresh, but it keeps the move animation when it succeeds.
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemMoved: run: ", e);

            if (attachedRecyclerView != null) {
                attachedRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            notifyItemMoved(fromPosition, toPosition);
                        } catch (Exception e) {
                            Logger.e(TAG, "postNotifyItemMoved: run: ", e);

                            // If the retried move also fails, a full refresh is tried, which may
                            // itself post one more retry.
                            postNotifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
