/*
 * Base class for lobby block fragments built through the nested Builder. The Builder hands each
 * fragment its block id, summary flag, an optional dependency component, a CompletableSubject and
 * a view-state callback. When the block finishes loading, the fragment completes that subject and
 * reports state 0 to the callback. Removing the block reports state 4 before the fragment removes
 * itself. The block id and summary flag are registered as saved variables, and the container from
 * initContainerView is made visible when the content state is entered.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.subjects.CompletableSubject

abstract class BaseLobbyModuleFragment<ViewType : BaseLobbyModuleView> : BaseFragment<ViewType, BaseLobbyModulePresenter<ViewType>?>(), BaseLobbyModuleView {
    /**
     * Stays -1 unless the Builder sets it or a saved value is written back through the setter
     * registered in willSaveVariables.
     */
    var blockId: Long = -1
        protected set
    protected var lobbySubComponent: LobbySubComponent? = null
        get() {
            if (field == null) {
                field = EventLandingFragment
                        .getEventLandingSubComponent()
                        .createLobbySubComponent(LobbyModule())
            }
            return field
        }
        private set
    private var completableSubject: CompletableSubject? = null
    /**
     * Defaults to true here, but the Builder's own default is false, so a built fragment is a
     * summary only when isSummary(true) was called.
     */
    var isSummary = true
        protected set
    private var containerView: View? = null
    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null

    override fun onBindView(rootView: View): View {
        val returnedView = super.onBindView(rootView)
        // Captured after the base binding so that onContentState can show it. It stays null until
        // onBindView has run, and onContentState skips it until then.
        containerView = initContainerView()
        return returnedView
    }

    abstract fun initContainerView(): ViewGroup

    /**
     * Synchronized so that concurrent state reports reach the callback one at a time. Nothing is
     * sent while the fragment has no tag or no callback was supplied.
     */
    @Synchronized
    private fun updateViewStateCallback(viewState: Int) {
        if (tag != null && onViewStateUpdateCallback != null) {
            onViewStateUpdateCallback!!.onObjectResult(BlockViewStateHolder(tag!!, viewState))
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()
        // Each holder pairs the current value with a setter that casts the stored value back to
        // the field's type and assigns it.
        variables.add(VariableHolder(blockId, object : OnAsyncSetter<Any?> {
            override fun onObjectResult(input: Any?) {
                blockId = input as Long
            }
        }))
        variables.add(VariableHolder(isSummary, object : OnAsyncSetter<Any?> {
            override fun onObjectResult(input: Any?) {
                isSummary = input as Boolean
            }
        }))
        return variables
    }

    override fun onBlockLoadedCompletely() {
        when {
            // The subject is completed before the view state is reported.
            completableSubject != null ->
                completableSubject!!.onComplete()
        }

        updateViewStateCallback(0)
    }

    override fun removeBlockItself() {
        // The state reaches the callback before removeSelf runs.
        updateViewStateCallback(4)
        removeSelf()
    }

    override fun onContentState() {
        super.onContentState()
        when {
            containerView != null ->
                containerView!!.visibility = View.VISIBLE
        }
    }

    abstract class Builder<ViewType : BaseLobbyModuleView, T : BaseLobbyModuleFragment<ViewType>> : BaseFragment.CoreBuilder<Builder<ViewType, T>, T>() {
        private var blockId: Long = -1
        private var lobbySubComponent: LobbySubComponent? = null
        private var completableSubject: CompletableSubject? = null
        private var isSummary = false
        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null
        fun blockId(blockId: Long): Builder<ViewType, T> {
            this.blockId = blockId
            return this
        }

        fun lobbySubComponent(lobbySubComponent: LobbySubComponent): Builder<ViewType, T> {
            this.lobbySubComponent = lobbySubComponent
            return this
        }

        fun completableSubject(completableSubject: CompletableSubject?): Builder<ViewType, T> {
            this.completableSubject = completableSubject
            return this
        }

        fun isSummary(summary: Boolean): Builder<ViewType, T> {
            isSummary = summary
            return this
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?): Builder<ViewType, T> {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback
            return this
        }

        override fun build(): T {
            // These flags are set on the builder before super.build() creates the fragment.
            isInsider(true)
            isAnimationActive(false)
            // The result is cast to this class to set its restricted fields, then cast to T on
            // return.
            val fragment = super.build() as BaseLobbyModuleFragment<ViewType>
            fragment.blockId = blockId
            fragment.completableSubject = completableSubject
            fragment.lobbySubComponent = lobbySubComponent
            fragment.isSummary = isSummary
            fragment.onViewStateUpdateCallback = onViewStateUpdateCallback
            return fragment as T
        }
    }
}
