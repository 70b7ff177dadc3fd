package com.drarerex.frame.provider.widget.swipe

/**
 * A view holder that takes part in drag and swipe; it may turn either off for itself.
 */
interface ItemTouchHelperViewHolder {

    fun isDragEnabled(): Boolean

    fun isSwipeEnabled(): Boolean

    /**
     * Called when a drag or swipe of this item starts.
     */
    fun onItemSelected()

    /**
     * Called when the drag or swipe has ended and the item is at rest again.
     */
    fun onItemClear()
}
