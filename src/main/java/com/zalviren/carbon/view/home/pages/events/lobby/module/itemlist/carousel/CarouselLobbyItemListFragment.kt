/*
 * Shows a lobby's item list as a horizontal, snapping carousel inside the event landing screen.
 * The base list fragment drives setup through the init hooks here. Dagger injection fills the
 * presenter field, and initPresenter then hands it back. The recycler gets its side padding and
 * snap helper before the carousel adapter measures items against that padding. Dependencies come
 * from a lobby subcomponent built on the landing subcomponent, which is fetched from
 * EventLandingFragment once and cached.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter.CarouselLobbyItemAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.PagerSnapWithSpanCountHelper

import javax.inject.Inject

class CarouselLobbyItemListFragment : BaseLobbyItemListFragment(), CarouselLobbyItemListView {

    @Inject
    lateinit var presenterLobbyItemList: CarouselLobbyItemListPresenter
    /**
     * Backing field for the getter below; it stays null until the first access.
     */
    private var safeEventLandingSubComponent: EventLandingSubComponent? = null

    // parent event landing subcomponent, looked up once and cached
    private val eventLandingSubComponent: EventLandingSubComponent
        get() {
            if (safeEventLandingSubComponent == null) {
                safeEventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
            }
            // Throws a NullPointerException if the landing lookup also returned null.
            return safeEventLandingSubComponent!!
        }

    override fun fillItemList(itemList: ArrayList<Item>) {
        super.fillItemList(itemList)
    }

    override fun initBaseView(): CarouselLobbyItemListView {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // Injection must run before initPresenter reads presenterLobbyItemList, since reading an
        // unset lateinit property throws.
        eventLandingSubComponent.createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_lobby_item_list
    }

    override fun initLayoutManager(): LinearLayoutManager {
        // Horizontal and not reversed, so items run left to right.
        return LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
    }

    override fun initPresenter(): CarouselLobbyItemListPresenter {
        return presenterLobbyItemList
    }

    override fun initRecyclerAdapter(): CarouselLobbyItemAdapter {
        return CarouselLobbyItemAdapter(itemClickListener)
    }

    override fun initRecyclerView(): RecyclerView {
        val margin = ResourceHelper.getDimensionPixelSize(R.dimen.margin_big)
        // Only the left and right padding change. CarouselLobbyItemAdapter subtracts this padding
        // from the display width, so it has to be set before items are bound.
        recyclerItemList.setPadding(margin, recyclerItemList.paddingTop, margin, recyclerItemList.paddingBottom)
        val pagerSnapHelper = PagerSnapWithSpanCountHelper(2, false)
        pagerSnapHelper.attachToRecyclerView(recyclerItemList)
        return recyclerItemList
    }

    override fun initShowMoreVisibility(): Int {
        // The carousel hides the show-more control.
        return View.GONE
    }

    class Builder : BaseLobbyItemListFragment.Builder<CarouselLobbyItemListFragment>() {
        /**
         * Gives the base builder the concrete fragment class to create.
         */
        override fun initClass(): Class<CarouselLobbyItemListFragment> {
            return CarouselLobbyItemListFragment::class.java
        }
    }
}
