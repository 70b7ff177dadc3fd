/*
 * Abstract fragment for a lobby section that lists items. It gives the child-list base class its
 * recycler, container, title, show-more and multi-state views, and a LobbyItemAdapter built around
 * one shared click listener. A click records telemetry and passes the item to ListItemHelper with
 * two callbacks: one opens a detail fragment, the other records a view. A subclass Builder sets
 * eventId and timezone on the fragment, and both are saved and restored through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

abstract class BaseLobbyItemListFragment : BaseLobbyChildListFragment<Item, BaseLobbyItemListView>(), BaseLobbyItemListView {

    @Inject lateinit var openUriProvider: OpenUriProvider
    @Inject lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set by Builder.build and restored through willSaveVariables; the detail screen opens only
     * when eventId is non-null.
     */
    var timezone: String? = null
    var eventId: Long? = null

    @BindView(R.id.text_title) lateinit var textTitle: TextView
    @BindView(R.id.text_show_more) lateinit var textShowMore: TextView
    @BindView(R.id.multiStateFrameLayout_item_list) lateinit var msflItemList: MultiStateFrameLayout
    @BindView(R.id.frame_item_list) lateinit var frameItemList: FrameLayout
    @BindView(R.id.recycler_item_list) lateinit var recyclerItemList: RecyclerView

    /**
     * Declared as a property so the same listener instance reaches every holder through the
     * adapter created in initRecyclerAdapter.
     */
    protected val itemClickListener = object : BaseRecyclerAdapter.ItemClickListener<Item> {
        override fun onItemClicked(item: Item) {
            Logger.debug(TAG, "onItemClicked() called with: item = [$item]")
            // The referrer pairs this section's componentId with the fixed source "LOBBY".
            telemetry.trackItemClick(item, TelemetryEventReferrer(componentId, "LOBBY"))
            // The first callback adds a CustomDetailToolbarFragment to parentBaseContainerId; the
            // second only sends trackItemView for the item it receives.
            ListItemHelper.openItem(baseActivity, openUriProvider, item,
                    object : OnAsyncSetter<Item> { override fun onObjectResult(it: Item) {
                        // eventId is a mutable property, so it is read once into a local value.
                        // With eventId 42, the detail fragment is built with eventId 42; with
                        // null, only a log line is written.
                        eventId?.let { eventId ->
                            addFragmentToParent(parentBaseContainerId,
                                    CustomDetailToolbarFragment.Builder()
                                            .item(it).timezone(timezone)
                                            .eventId(eventId).parentBaseContainerId(parentBaseContainerId)
                                            .build())
                        }
                                ?: Logger.d(TAG, "onObjectResult(): can't open item detail with null eventId")
                    } },
                    object : OnAsyncSetter<Item> { override fun onObjectResult(it: Item) { telemetry.trackItemView(it) } })
        }
    }

    override fun initRecyclerView() = recyclerItemList
    override fun initContainerView(): ViewGroup = frameItemList
    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<Item> = LobbyItemAdapter(itemClickListener)
    override fun initShowMoreTextView() = textShowMore
    override fun initTitleTextView() = textTitle
    override fun initMultiStateLayout() = msflItemList

    /**
     * Returning false turns off page fetching for this list.
     */
    override val isPageFetchingActive get() = false

    /**
     * Each holder pairs a current value with a setter that casts the restored value back, so a
     * restored eventId must be a Long and a timezone a String.
     */
    override fun willSaveVariables() = super.willSaveVariables().apply {
        add(VariableHolder(eventId, object : OnAsyncSetter<Any> { override fun onObjectResult(it: Any) { eventId = it as Long } }))
        add(VariableHolder(timezone, object : OnAsyncSetter<Any> { override fun onObjectResult(it: Any) { timezone = it as String } }))
    }

    abstract class Builder<ItemListViewType : BaseLobbyItemListFragment> : BaseLobbyChildListFragment.Builder<Item, BaseLobbyItemListView, ItemListViewType>() {

        var timezone: String? = null
        var eventId: Long? = null

        fun timezone(timezone: String?) = apply { this.timezone = timezone }
        fun eventId(eventId: Long?) = apply { this.eventId = eventId }

        /**
         * super.build() creates the fragment first; the builder's timezone and eventId are then
         * copied onto it, so both must be set before build is called.
         */
        override fun build(): ItemListViewType = super.build().apply {
            timezone = this@Builder.timezone
            eventId = this@Builder.eventId
        }
    }

}
