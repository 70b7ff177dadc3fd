/*
 * Shows a lobby block's items as a two-column grid, and gets its presenter from the event landing
 * Dagger subcomponent during initDagger. Fetched items go through fillItemList. In summary mode
 * the grid keeps at most the first four items and shows the show-more view only when some items
 * were cut. Tapping show-more nests a new instance of this fragment with the same event, timezone,
 * block and container but with summary mode off, so that instance lists everything and scrolls on
 * its own.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.drarerex.frame.view.fragment.nest.NestFragment
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class GridLobbyItemListFragment : BaseLobbyItemListFragment(), GridLobbyItemListView {

    /**
     * Cache for the subcomponent so EventLandingFragment is asked for it only once per instance.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    @Inject
    lateinit var presenterLobbyItemList: GridLobbyItemListPresenter

    /**
     * Two spans per row, so the four-item summary fills two rows.
     */
    override fun initLayoutManager() = GridLayoutManager(baseActivity, 2)

    override fun initPresenter() = presenterLobbyItemList

    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        // Copied into a local so the null check smart-casts and the non-null value can be returned
        // directly.
        var eventLandingSubComponent = this.eventLandingSubComponent
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
            this.eventLandingSubComponent = eventLandingSubComponent
        }
        return eventLandingSubComponent
    }

    /////////////////////////////////////////////////
    ////////////////  Lifecycle  ////////////////////
    /////////////////////////////////////////////////

    override fun fillItemList(itemList: ArrayList<Item>) {
        // Only summary mode trims the list or changes show-more visibility; the full list passes
        // every item through and leaves visibility as it is.
        if (isSummary) {
            // For example, 7 items keep the first 4 and show the more link, while exactly 4 items
            // are passed unchanged and the link is hidden.
            val list = if (itemList.size > 4) {
                showMoreTextView?.visibility = initShowMoreVisibility()
                // take returns a read-only List, so it is copied into the ArrayList the base
                // method expects.
                ArrayList(itemList.take(4))
            } else {
                showMoreTextView?.visibility = View.GONE
                itemList
            }
            super.fillItemList(list)
        } else {
            super.fillItemList(itemList)
        }
    }

    override fun initBaseView() = this

    override fun initDagger() {
        super.initDagger()
        // Must run after super.initDagger so that presenterLobbyItemList is injected before
        // initPresenter reads it.
        getEventLandingSubComponent().createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun initLayoutId(): Int = R.layout.fragment_lobby_item_list

    override fun initRecyclerView(): RecyclerView = recyclerItemList

    /**
     * Used when the summary has more than four items.
     */
    override fun initShowMoreVisibility(): Int = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Read after super.onCreateView has produced the view. A summary grid does not scroll on
        // its own, and the full list does.
        recyclerItemList.isNestedScrollingEnabled = !isSummary
        return view
    }

    /////////////////////////////////////////////////
    ///////////////  Lifecycle End  /////////////////
    /////////////////////////////////////////////////

    override fun onShowMoreClicked() {
        // The nested copy shares this fragment's parent container, so it is added in the same
        // place in the hierarchy.
        addFragmentToParent(parentBaseContainerId, NestFragment
                .Builder()
                .setTitle(title)
                .setFragment(
                        Builder()
                                .eventId(eventId)
                                .timezone(timezone)
                                .isSummary(false)
                                .blockId(blockId)
                                .parentBaseContainerId(parentBaseContainerId)
                                .build()
                )
                .build()
        )
    }

    class Builder : BaseLobbyItemListFragment.Builder<GridLobbyItemListFragment>() {
        /**
         * Tells the generic base builder which fragment class to build.
         */
        override fun initClass(): Class<GridLobbyItemListFragment> = GridLobbyItemListFragment::class.java
    }
}
