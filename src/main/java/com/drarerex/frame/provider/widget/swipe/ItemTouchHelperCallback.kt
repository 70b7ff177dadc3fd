/*
 * Turns RecyclerView drag and swipe gestures into calls on an ItemTouchHelperAdapter.
 * getMovementFlags decides for each holder which gestures it allows, onMove and onSwiped pass the
 * adapter positions on to the adapter, and onSelectedChanged and clearView bracket each gesture
 * with the holder's onItemSelected and onItemClear. For a BaseRecyclerViewHolder being swiped,
 * onChildDraw moves only its swipe view and clearView resets that view, so the rest of the item
 * stays where it is.
 */
package com.drarerex.frame.provider.widget.swipe

import android.graphics.Canvas

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

/**
 * Drag to move and swipe to dismiss for an ItemTouchHelperAdapter. A holder implementing
 * ItemTouchHelperViewHolder may turn either gesture off for itself; a BaseRecyclerViewHolder only
 * moves its swipe view while swiped.
 */
class ItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val longPressDragEnabled: Boolean,
    private val itemViewSwipeEnabled: Boolean
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = itemViewSwipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val touchHolder = viewHolder as? ItemTouchHelperViewHolder
        // A holder that does not implement ItemTouchHelperViewHolder allows both gestures here,
        // though starting them by long press or by touch still depends on the constructor flags.
        val dragEnabled = touchHolder?.isDragEnabled() ?: true
        val swipeEnabled = touchHolder?.isSwipeEnabled() ?: true
        // A grid drags in all four directions and is not swiped.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val dragFlags = if (dragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
            makeMovementFlags(dragFlags, 0)
        } else {
            // A list drags only vertically and swipes sideways; START and END follow the layout
            // direction rather than fixed left and right.
            val dragFlags = if (dragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
            val swipeFlags = if (swipeEnabled) ItemTouchHelper.START or ItemTouchHelper.END else 0
            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Items of different view types are never swapped; returning false leaves both where they
        // are.
        if (source.itemViewType != target.itemViewType) {
            return false
        }
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // target's position.
        adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // When the adapter keeps the item, notifyItemChanged rebinds it so the row swiped out of
        // view comes back; without this it would stay swiped away.
        if (!adapter.onItemDismiss(position)) {
            viewHolder.bindingAdapter?.notifyItemChanged(position)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state arrives when a gesture ends, usually with a null holder, and is handled
        // by clearView rather than here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BaseRecyclerViewHolder) {
            // onChildDraw moved the swipe view, not the item view, so its translation is reset
            // here before the default reset of the item view.
            getDefaultUIUtil().clearView(viewHolder.getSwipeView())
            super.clearView(recyclerView, viewHolder)
        } else {
            super.clearView(recyclerView, viewHolder)
        }
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // While a BaseRecyclerViewHolder is swiped only its swipe view follows dX; a drag, or any
        // other holder, moves the whole item view through the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder is BaseRecyclerViewHolder) {
            getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.getSwipeView(), dX, dY, actionState, isCurrentlyActive)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
