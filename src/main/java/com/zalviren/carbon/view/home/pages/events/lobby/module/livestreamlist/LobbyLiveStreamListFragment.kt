/*
 * Shows a lobby block's live-stream contents as a vertical list. Its views are bound with
 * ButterKnife and handed to the base child-list fragment through the init overrides, and its
 * presenter is injected from the event landing subcomponent. In summary mode at most three items
 * show, and show-more nests a full, non-summary copy. Tapping a row sends componentId and the
 * tapped content to the presenter. openLiveStreamDetail is the view callback that opens the detail
 * screen for a LiveStream, tagged as coming from the lobby.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListFragment :  BaseLobbyChildListFragment<LobbyBlockContent, LobbyLiveStreamListView>(), LobbyLiveStreamListView {

    /**
     * Cache for the subcomponent so EventLandingFragment is asked for it only once per instance.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null

    /**
     * Returned from initContainerView as the container of the base list.
     */
    @BindView(R.id.frame_live_stream_list)
    internal lateinit var frameLiveStreamList: FrameLayout

    /**
     * Given to the base class through initMultiStateLayout.
     */
    @BindView(R.id.multiStateFrameLayout_live_stream_list)
    internal lateinit var msflLiveStreamList: MultiStateFrameLayout

    /**
     * Filled in initDagger, which must finish before initPresenter or a row tap reads it.
     */
    @Inject
    lateinit var presenterLiveStreamList: LobbyLiveStreamListPresenter

    @BindView(R.id.recycler_live_stream_list)
    internal lateinit var recyclerView: RecyclerView

    @BindView(R.id.text_show_more)
    internal lateinit var textShowMore: TextView

    @BindView(R.id.text_title)
    internal lateinit var textTitle: TextView

    /**
     * A single vertical column, unlike the two-span grid list.
     */
    override fun initLayoutManager(): LinearLayoutManager = LinearLayoutManager(baseActivity)

    override fun initPresenter(): BaseLobbyChildListPresenter<LobbyBlockContent, LobbyLiveStreamListView> = presenterLiveStreamList

    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<LobbyBlockContent> {
        return LobbyLiveStreamListAdapter(clickListener = object : BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent> {
            // A null item is ignored after the super call, so the presenter always receives
            // non-null content.
            override fun onItemClicked(data: LobbyBlockContent?) {
                super.onItemClicked(data)
                data?.let {
                    presenterLiveStreamList.openBlockContentLiveStream(
                            componentId,
                            data
                    )
                }
            }
        })
    }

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

    override fun fillItemList(itemList: ArrayList<LobbyBlockContent>) {
        // The parameter is shadowed by a var so the trimmed copy can replace it.
        var itemList = itemList
        if (isSummary) {
            // For example, 5 items keep the first 3 and show the more link, while 3 items are
            // unchanged and the link is hidden.
            if (itemList.size > 3) {
                showMoreTextView?.visibility = initShowMoreVisibility()
                // take returns a read-only List, so it is copied into the ArrayList the base
                // method expects.
                itemList = ArrayList(itemList.take(3))
            } else {
                showMoreTextView?.visibility = View.GONE
            }
        }

        // Summary and full modes both end here; only summary mode may trim the list or change
        // show-more visibility.
        super.fillItemList(itemList)
    }

    override fun initBaseView() = this

    override fun initContainerView(): ViewGroup = frameLiveStreamList

    override fun initDagger() {
        super.initDagger()
        // Must follow super.initDagger so that presenterLiveStreamList is set before the base
        // reads it.
        getEventLandingSubComponent().createLobbySubComponent(LobbyModule()).inject(this)
    }

    override fun initLayoutId(): Int = R.layout.fragment_lobby_live_stream_list

    override fun initMultiStateLayout(): MultiStateFrameLayout? = msflLiveStreamList

    override fun initRecyclerView(): RecyclerView? = recyclerView

    override fun initShowMoreTextView(): TextView = textShowMore

    override fun initTitleTextView(): TextView = textTitle

    /////////////////////////////////////////////////
    ///////////////  Lifecycle End  /////////////////
    /////////////////////////////////////////////////

    override fun onShowMoreClicked() {
        // The nested copy gets the same blockId and parent container, and isSummary false so it
        // lists every item.
        addFragmentToParent(parentBaseContainerId, NestFragment
                .Builder()
                .setTitle(title)
                .setFragment(
                        Builder()
                                .isSummary(false)
                                .blockId(blockId)
                                .parentBaseContainerId(parentBaseContainerId)
                                .build()
                )
                .build()
        )
    }

    override fun openLiveStreamDetail(liveStream: LiveStream) {
        // The detail screen opens in the same parent container as this list.
        addFragmentToParent(parentBaseContainerId, LiveStreamDetailToolbarFragment
                .Builder()
                .eventId(liveStream.eventId)
                .liveStreamId(liveStream.id.toLong())
                .referrerType("LOBBY")
                .referrerId(componentId)
                .build()
        )
    }

    ////////////////////////////////////////////////////
    ///////////////  Nested Classes  ///////////////////
    ////////////////////////////////////////////////////

    class Builder :  BaseLobbyChildListFragment
    .Builder<LobbyBlockContent, LobbyLiveStreamListView, LobbyLiveStreamListFragment>() {
        // Tells the generic base builder which fragment class to build.
        override fun initClass(): Class<LobbyLiveStreamListFragment> = LobbyLiveStreamListFragment::class.java

    }
}
