/*
 * Shows the happening-now session list inside an event lobby as one block. A Builder configures
 * the fragment with a block id, an optional Dagger subcomponent, a completion subject and a
 * visibility callback. The block id goes to the presenter before the base view setup runs. The
 * subject completes once a list is filled, and each visibility change is reported to the lobby
 * through the callback, keyed by the fragment tag. The block id also survives state saving through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import android.os.Bundle
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

class LobbyHappeningNowFragment : HappeningNowFragment(), LobbyHappeningNowView {

    @Inject
    lateinit var lobbyHappeningNowPresenter: LobbyHappeningNowPresenter

    private var lobbySubComponent: LobbySubComponent? = null

    /**
     * Completed after each fillItemList; a CompletableSubject ignores repeated onComplete calls,
     * so only the first filled list is signalled.
     */
    private var completableSubject: CompletableSubject? = null
    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

    /**
     * -1 means no block; the presenter then returns no sessions.
     */
    private var blockId: Long = -1L

    private val lobbySubComponentInternal: LobbySubComponent
        get() {
            // Created lazily from the event landing subcomponent only when the Builder supplied
            // none, then reused for later injections.
            if (lobbySubComponent == null) {
                lobbySubComponent = EventLandingFragment.getEventLandingSubComponent().createLobbySubComponent(LobbyModule())
            }

            return lobbySubComponent!!
        }

    override fun fillItemList(baseItemList: ArrayList<Session>, scheduleLayoutAnimation: Boolean) {
        super.fillItemList(baseItemList, scheduleLayoutAnimation)
        completableSubject?.onComplete()
    }

    override fun initBaseView(): LobbyHappeningNowFragment {
        return this
    }

    override fun initDagger() {
        lobbySubComponentInternal.inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_lobby_happening_now
    }

    override fun initPresenter(): LobbyHappeningNowPresenter {
        return lobbyHappeningNowPresenter
    }

    override fun onRetry() {
        lobbyHappeningNowPresenter.executeListTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so presenter work started by the base setup already sees
        // the block id rather than -1.
        lobbyHappeningNowPresenter.initLobbyBlockId(blockId)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Synchronized on the fragment so concurrent visibility updates reach the callback one at a
     * time.
     */
    @Synchronized
    override fun setHappeningNowVisibility(isVisible: Boolean) {
        super.setHappeningNowVisibility(isVisible)

        // Both the tag, which identifies the block to the lobby, and the callback must be present;
        // a hidden list is reported as INVISIBLE, never GONE.
        if (tag != null && onViewStateUpdateCallback != null) {
            onViewStateUpdateCallback!!.onObjectResult(BlockViewStateHolder(tag!!, if (isVisible) View.VISIBLE else View.INVISIBLE))
        }
    }

    override fun trackHappeningNowChildClick(item: Session) {
        // sessions without their own component fall back to the lobby component
        val referenceId = if (item.componentId != 0L)
            item.componentId
        else
            componentId
        telemetry.trackHappeningNowChildClick(item, referenceId, TelemetryEventReferrer(componentId, "LOBBY"))
    }

    override fun willSaveVariables(): List<VariableHolder> {
        // Assumes the superclass returns a mutable list; the added holder saves blockId, and its
        // setter writes it back as a Long on restore.
        val variables = super.willSaveVariables() as MutableList<VariableHolder>
        variables.add(VariableHolder(blockId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                blockId = input as Long
            }
        }))
        return variables
    }

    class Builder : BaseAgendaListFragment.Builder<Builder, LobbyHappeningNowFragment>() {

        private var lobbySubComponent: LobbySubComponent? = null

        private var completableSubject: CompletableSubject? = null
        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

        private var blockId: Long = -1L

        override fun build(): LobbyHappeningNowFragment {
            // Every lobby instance is forced into insider mode without animation before the base
            // builder creates the fragment.
            isInsider(true)
            isAnimationActive(false)

            val f = super.build()
            // These are plain instance fields, so only blockId is restored after recreation; the
            // subject, callback and subcomponent come only from this builder.
            f.blockId = blockId
            f.lobbySubComponent = lobbySubComponent
            f.completableSubject = completableSubject
            f.onViewStateUpdateCallback = onViewStateUpdateCallback
            return f
        }

        fun blockId(blockId: Long): Builder {
            this.blockId = blockId
            return this
        }

        fun completableSubject(completableSubject: CompletableSubject?): Builder {
            this.completableSubject = completableSubject
            return this
        }

        override fun initClass(): Class<LobbyHappeningNowFragment> {
            return LobbyHappeningNowFragment::class.java
        }

        fun lobbySubComponent(lobbySubComponent: LobbySubComponent): Builder {
            this.lobbySubComponent = lobbySubComponent
            return this
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?): Builder {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback
            return this
        }
    }
}
