/*
 * Base list fragment that adds the view-side calls a paginated presenter makes. It hands the
 * presenter a copy of the adapter's items to merge, scrolls to the top after an initial load, and
 * offers an endless-scroll listener only while page fetching is active.
 */
package com.drarerex.frame.view.fragment.list.paginated

import androidx.recyclerview.widget.RecyclerView
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

abstract class BasePaginatedListFragment<BaseItemType, RecyclerViewType : RecyclerView, ListAdapterType : BaseRecyclerAdapter<BaseItemType, *>, BasePaginatedListViewType : BasePaginatedListFragmentView<BaseItemType>, BasePaginatedListPresenterType : BaseListFragmentPresenter<BaseItemType, BasePaginatedListViewType>> : BaseListFragment<BaseItemType, RecyclerViewType, ListAdapterType, BasePaginatedListViewType, BasePaginatedListPresenterType>(), BasePaginatedListFragmentView<BaseItemType> {


    override fun getWholeItemList(): ArrayList<BaseItemType> {

        // A new ArrayList, so the presenter can append to it and remove duplicates on a background
        // thread without touching the adapter's own list.
        return ArrayList(listadapter.itemList)
    }

    override fun scrollTop() {
        // Any exception from scrolling is logged and swallowed, so a failed scroll cannot fail the
        // page-load callback that triggers it.
        try {
            scrollToTop()
        } catch (e: Exception) {
            Logger.e(TAG, "scrollTop: ", e)
        }

    }

    override fun setTotalItemCount(totalItemCount: Long) {
        // The base only logs the total; subclasses override this to show it.
        Logger.d(TAG, "setTotalParticipantCount() called with: totalParticipantCount = $totalItemCount")


    }

    override fun initEndlessScrollListener(): EndlessScrollListener? {
        // When isPageFetchingActive is false, null is returned and no endless-scroll listener is
        // offered.
        return if (isPageFetchingActive) simpleEndlessScrollListener else null
    }


    open val totalItemCount: Long
        get() = 0

    open val isPageFetchingActive: Boolean
        get() = true


}
