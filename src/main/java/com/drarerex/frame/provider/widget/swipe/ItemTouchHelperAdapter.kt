package com.drarerex.frame.provider.widget.swipe

/**
 * What an adapter does when ItemTouchHelperCallback reports a drag or a swipe.
 */
interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * @return true when the item was removed
     */
    fun onItemDismiss(position: Int): Boolean
}
