/*
 * Shows an event lobby as a vertical stack of block fragments under a toolbar, with
 * swipe-to-refresh and a multi-state frame. When the view is created, and on each refresh, it asks
 * the presenter for the lobby detail of componentId. The presenter sets the toolbar title and
 * later calls showBlocks with the active blocks, which clears the container and adds one child
 * fragment per block type it recognises. Each child reports its view state through a shared
 * callback into ViewStateHandler, which switches this fragment between content and no-data states
 * only after the presenter calls blockManipulationFinished.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject

import javax.inject.Inject

class LobbyToolbarFragment() : BaseToolbarFragment<LobbyToolbarView, LobbyToolbarPresenter>(), LobbyToolbarView {

    /**
     * Container whose no-data text is set in initMultiStateLayout; ViewStateHandler later moves it
     * into content or no-data state.
     */
    @BindView(R.id.msfl_lobby_block_list)
    internal lateinit var multiStateFrameLayout: MultiStateFrameLayout

    @BindView(R.id.swipe_refresh_block_list)
    internal lateinit var srlBlockList: SwipeRefreshLayout

    /**
     * Parent of every block fragment's view; showBlocks empties it before adding, and its child
     * count is returned as the back-stack limit.
     */
    @BindView(R.id.linear_lobby_block_list)
    internal lateinit var linearBlockList: LinearLayout

    /**
     * Filled in initDagger, which has to run before initPresenter hands this instance to the base
     * class.
     */
    @Inject
    lateinit var presenterLobby: LobbyToolbarPresenter

    /**
     * Set only through the Builder; while it is null, agenda, happening-now and item-list blocks
     * produce no fragment.
     */
    private var event: Event? = null
    /**
     * Either given through the Builder or filled lazily by getEventLandingSubComponent.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var isCommunity = false

    /**
     * Lobby component whose detail and blocks are loaded, also passed to agenda, live stream and
     * list block fragments; stays -1 unless the Builder sets it.
     */
    private var componentId = -1L

    private val viewStateHandler = ViewStateHandler()

    override fun initPresenter(): LobbyToolbarPresenter {
        return presenterLobby
    }

    /**
     * Adds the built fragment into the block list container and returns it; when getBlockFragment
     * yields null it logs through the invoked lambda and returns null, so showBlocks leaves that
     * block's subject out of its wait list.
     */
    private fun addBlock(lobbyBlock: LobbyBlock, completableSubject: CompletableSubject): BaseFragment<*, *>? {
        getBlockFragment(lobbyBlock, completableSubject)?.let {
            addFragment(R.id.linear_lobby_block_list, it)
            return it
        } ?: {
            Logger.d(TAG, "addBlock(): Couldn't create Lobby block fragment for block id: ${lobbyBlock.id}")
        }()
        return null
    }

    /**
     * Chooses a fragment class from lobbyBlock.type, and every fragment it returns is handed the
     * given subject and the shared view state callback; unknown types are logged and give null.
     */
    private fun getBlockFragment(lobbyBlock: LobbyBlock, completableSubject: CompletableSubject): BaseFragment<*, *>? {
        when (lobbyBlock.type) {
            "description" -> {
                return LobbyDescriptionFragment.Builder()
                        .blockId(lobbyBlock.id)
                        .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                        .completableSubject(completableSubject)
                        .isSummary(true)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .build()
            }
            "agenda" -> {
                // Agenda needs the event id and timezone, so no fragment is made while event is
                // null.
                event?.let { event ->
                    return LobbyAgendaFragment.Builder()
                            .eventId(event.id)
                            .timezone(event.eventLocation?.timezone)
                            .isSummary(true)
                            .onViewStateUpdateCallback(onViewStateUpdateCallback)
                            .blockId(lobbyBlock.id)
                            .componentId(componentId)
                            .completableSubject(completableSubject)
                            .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                            .build()
                }?: run {
                    return null
                }
            }
            "live_stream" -> {
                return LobbyLiveStreamListFragment.Builder()
                        .completableSubject(completableSubject)
                        .isSummary(true)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .blockId(lobbyBlock.id)
                        .componentId(componentId)
                        .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                        .build()
            }
            "image", "cover_image" -> {
                // Both image block types share one fragment, built without a parent container id.
                return LobbyImageFragment.Builder()
                        .blockId(lobbyBlock.id)
                        .completableSubject(completableSubject)
                        .isSummary(true)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .build()
            }
            "countdown" -> {
                return LobbyCountdownFragment.Builder()
                        .blockId(lobbyBlock.id)
                        .completableSubject(completableSubject)
                        .isSummary(true)
                        .onViewStateUpdateCallback(onViewStateUpdateCallback)
                        .build()
            }
            "happening_now" -> {
                // Takes the block's own componentId instead of this fragment's componentId, is not
                // put in summary mode, and returns null without logging when event is null.
                return event?.let { event ->
                    LobbyHappeningNowFragment.Builder()
                            .blockId(lobbyBlock.id)
                            .eventId(event.id)
                            .componentId(lobbyBlock.componentId)
                            .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                            .completableSubject(completableSubject)
                            .onViewStateUpdateCallback(onViewStateUpdateCallback)
                            .build()
                }
            }
            "item_list",
            "speaker",
            "sponsor",
            "custom_list",
            "exhibitor" -> {
                // Five list types share one fragment pair: only a viewType of exactly "carousel"
                // picks the carousel, so a "speaker" block with no settings or any other viewType
                // gets the grid.
                return event?.let { event ->
                    if (lobbyBlock.settings?.viewType == "carousel") {
                        return CarouselLobbyItemListFragment.Builder()
                                .eventId(event.id)
                                .timezone(event.eventLocation?.timezone)
                                .completableSubject(completableSubject)
                                .isSummary(true)
                                .onViewStateUpdateCallback(onViewStateUpdateCallback)
                                .componentId(componentId)
                                .blockId(lobbyBlock.id)
                                .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                                .build()
                    } else {
                        return GridLobbyItemListFragment.Builder()
                                .eventId(event.id)
                                .timezone(event.eventLocation?.timezone)
                                .completableSubject(completableSubject)
                                .isSummary(true)
                                .onViewStateUpdateCallback(onViewStateUpdateCallback)
                                .componentId(componentId)
                                .blockId(lobbyBlock.id)
                                .parentBaseContainerId(R.id.frame_lobby_toolbar_outer)
                                .build()
                    }
                } ?: run {
                    Logger.d(TAG, "getBlockFragment() can't return list module fragment because event is null")
                    return null
                }
            }
            else -> {
                Logger.d(TAG, "getBlockFragment: can not find with block type: ${lobbyBlock.type}")
                return null
            }
        }
    }

    override fun initBaseView(): LobbyToolbarView {
        return this
    }

    override fun initDagger() {
        super.initDagger()

        // Builds the lobby sub-component with a new LobbyModule and injects presenterLobby into
        // this fragment.
        getEventLandingSubComponent()
                .createLobbySubComponent(LobbyModule())
                .inject(this)
    }

    /**
     * Prefers the sub-component from the Builder; otherwise it fetches one from
     * EventLandingFragment once and caches it in the field for later calls.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        return eventLandingSubComponent ?: run {
            EventLandingFragment.getEventLandingSubComponent().apply {
                eventLandingSubComponent = this
            }
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_lobby_toolbar
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    /**
     * Sets the no-data text and passes -1 as the no-data icon before handing the layout to the
     * base class.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return multiStateFrameLayout.apply {
            setNoDataText(R.string.no_data_text)
            setNoDataIcon(-1)
        }
    }

    /**
     * Counts the block views currently in the container, so the value grows as showBlocks adds
     * fragments.
     */
    override fun initBackStackCountLimitOnBackPress(): Int {
        return linearBlockList.childCount
    }

    override fun initSwipeRefreshLayout(): SwipeRefreshLayout {
        return srlBlockList
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        activityBackPress()
    }

    override fun onRefresh() {
        super.onRefresh()

        // Drops every stored block state and the initialized flag before reloading, so states from
        // the old blocks cannot decide content or no-data while new blocks load.
        viewStateHandler.clear()

        presenter.executeLobbyDetail(componentId)
    }

    override fun initNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the first load as soon as the view exists; onRefresh repeats the same call.
        presenter.executeLobbyDetail(componentId)
    }

    /**
     * One instance is shared by every block fragment built in getBlockFragment; each reported
     * state goes to viewStateHandler, which may switch this fragment's state.
     */
    private val onViewStateUpdateCallback = object : OnAsyncSetter<BlockViewStateHolder> {
        @Synchronized
        override fun onObjectResult(input: BlockViewStateHolder) {
            super.onObjectResult(input)

            viewStateHandler.updateViewState(input)
        }
    }

    override fun onResume() {
        super.onResume()

        // onResumeOnReturn runs only when FrameActivityManager reports a return.
        if (FrameActivityManager.isReturned()) {
            onResumeOnReturn()
        }
    }

    override fun showBlocks(blockList: List<LobbyBlock>): Completable {
        //Each added block fragment gets a CompletableSubject, and the returned
        //Completable completes once all of these subjects have completed.
        return Single.fromCallable {
            arrayListOf<CompletableSubject>()
        }.flatMapCompletable { completableSubjectList ->
            linearBlockList.removeAllViews()

            blockList.forEach { lobbyBlock ->
                val completableSubject = CompletableSubject.create()

                // A block whose fragment could not be built adds no subject, so it cannot hold up
                // completion.
                if (addBlock(lobbyBlock, completableSubject) != null) {
                    completableSubjectList.add(completableSubject)
                }
            }

            // Concat subscribes to the subjects one after another, so it completes after each has
            // completed, errors if any one errors, and completes at once when the list is empty;
            // for example, three blocks with one unknown type leave two subjects to wait on.
            Completable.concat(completableSubjectList)
        }
    }

    override fun updateToolbarTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun blockManipulationFinished() {
        // Lets ViewStateHandler start choosing between content and no-data states from the states
        // gathered so far.
        viewStateHandler.setInitialized()
    }

    /**
     * Keeps the latest view state per block fragment tag and, once initialized, sets this
     * fragment's state from them; its public methods lock on the handler.
     */
    inner class ViewStateHandler {
        private val viewStateHashMap = hashMapOf<String, Int>()

        private var isInitialized = false

        @Synchronized
        fun updateViewState(blockViewStateHolder: BlockViewStateHolder) {
            // A repeated tag overwrites its earlier entry, so each block counts once, with its
            // newest state.
            viewStateHashMap[blockViewStateHolder.fragmentTag] = blockViewStateHolder.viewState

            handleViewState()
        }

        @Synchronized
        fun clear() {
            viewStateHashMap.clear()

            isInitialized = false
        }

        @Synchronized
        fun setInitialized() {
            isInitialized = true

            handleViewState()
        }

        @Synchronized
        fun handleViewState() {
            //If it's already initialized, then we start doing view state update.
            if (isInitialized) {
                // For example, states {a: 4, b: 1} give content state, while {a: 4} or an empty
                // map give no-data state.
                for (entry in viewStateHashMap) {
                    if (entry.value != 4) {
                        //Any block in a state other than no data (loading included)
                        //puts the toolbar fragment in content state.
                        onContentState()

                        //After the first such block is found, nothing else is checked.
                        return
                    }
                }

                // Reached when every stored state equals 4, and also when no block has reported
                // yet.
                onNoDataState()
            }
        }
    }

    /**
     * Collects the event, sub-component, flag and component id, then copies them onto the instance
     * made by the base builder's build.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LobbyToolbarFragment>() {

        private var event: Event? = null
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var isCommunity = false
        private var componentId = -1L

        override fun build(): LobbyToolbarFragment {
            return super.build().apply {
                this.event = this@Builder.event
                this.eventLandingSubComponent = this@Builder.eventLandingSubComponent
                this.isCommunity = this@Builder.isCommunity
                this.componentId = this@Builder.componentId
            }
        }

        override fun initClass(): Class<LobbyToolbarFragment> {
            return LobbyToolbarFragment::class.java
        }

        fun event(event: Event): Builder {
            this.event = event

            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent

            return this
        }

        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity

            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId

            return this
        }
    }
}
