/*
 * Shows one lobby block's child items in a paginated list, either as a compact summary inside a
 * larger page or as a full-screen list, chosen by isSummary. Builder copies ids, the mode flag, a
 * completion subject and a view-state callback onto the fragment. onBindView gets the subclass's
 * title, show-more and container views, setupLayout adapts them to the mode, and onViewCreated
 * asks the presenter to load blockId. The presenter answers through setBlockName,
 * onBlockLoadedCompletely and removeBlockItself, which report to the subject and the callback.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import io.reactivex.rxjava3.subjects.CompletableSubject

/** A base fragment class for [BasePaginatedListFragment] used in lobby block's component. */
abstract class BaseLobbyChildListFragment<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>> :
    BasePaginatedListFragment<
            ChildType,
            RecyclerView,
            BaseLobbyChildListAdapter<ChildType>,
            ViewType,
            BaseLobbyChildListPresenter<ChildType, ViewType>>(),
    BaseLobbyChildListView<ChildType> {

    /**
     * Supplied by Builder and restored through willSaveVariables; a null blockId sends the
     * presenter straight to its error path.
     */
    var componentId: Long? = null
    var blockId: Long? = null
    var isSummary = false
    /**
     * Starts empty and is filled from the loaded block's name by setBlockName.
     */
    var title = ""

    /** The container view of the block. **/
    var containerView: View? = null
    /**
     * Assigned in onBindView from the abstract init methods and null before that, so every use
     * goes through ?. and does nothing while unset.
     */
    var titleTextView: TextView? = null
    var showMoreTextView: TextView? = null

    /**
     * Set only by Builder and not included in willSaveVariables.
     */
    private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null
    private var completableSubject: CompletableSubject? = null

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override val isPageFetchingActive: Boolean
        get() = false

    override fun isSummaryView(): Boolean {
        return isSummary
    }

    abstract fun initTitleTextView(): TextView

    abstract fun initShowMoreTextView(): TextView

    abstract fun initContainerView(): ViewGroup

    /**
     * Applied to the show-more view in summary mode only; subclasses can override it, for example
     * returning View.GONE to hide it.
     */
    protected open fun initShowMoreVisibility(): Int {
        return View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Runs after super.onCreateView has produced the root view; any subclass reference still
        // null is skipped.
        setupLayout()

        return rootView
    }

    override fun onBindView(rootView: View): View {
        val root = super.onBindView(rootView)

        containerView = initContainerView()
        showMoreTextView = initShowMoreTextView()
        titleTextView = initTitleTextView()

        return root
    }

    private fun setupLayout() {
        // Full mode stretches the container, multi-state layout and RecyclerView to MATCH_PARENT,
        // removes the container's bottom padding, paints it white and hides title and show-more;
        // summary mode only applies initShowMoreVisibility.
        if (!isSummary) {
            // Hide show-more and title.
            titleTextView?.visibility = View.GONE
            showMoreTextView?.visibility = View.GONE

            containerView?.let { container ->
                // Let the layout fill its parent.
                container.layoutParams?.let { params ->
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams = params
                }
                container.setPadding(
                    container.paddingLeft,
                    container.paddingTop,
                    container.paddingRight,
                    0
                )
                container.setBackgroundColor(ResourceHelper.getColor(R.color.white))
            }

            multiStateFrameLayout.layoutParams?.let { params ->
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                multiStateFrameLayout.layoutParams = params
            }

            listRv.layoutParams?.let { params ->
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                listRv.layoutParams = params
            }
        } else {
            showMoreTextView?.visibility = initShowMoreVisibility()
        }
    }

    /**
     * Empty hook tied to the show-more click in onViewCreated, for subclasses to override.
     */
    open fun onShowMoreClicked() {

    }

    override fun onContentState() {
        super.onContentState()

        containerView?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showMoreTextView?.setOnClickListener {
            onShowMoreClicked()
        }

        // Loading starts each time the view is created.
        presenter.executeBlock(blockId)
    }

    override fun setBlockName(name: String) {
        // Title
        title = name
        titleTextView?.text = name
    }

    /**
     * Completes the subject given to Builder, if any, then reports state 0.
     */
    override fun onBlockLoadedCompletely() {
        completableSubject?.onComplete()
        updateViewStateCallback(0)
    }

    /**
     * On the presenter's summary error path this follows onBlockLoadedCompletely, so the callback
     * receives 0 and then 4 before removeSelf.
     */
    override fun removeBlockItself() {
        updateViewStateCallback(4)
        removeSelf()
    }

    /**
     * Synchronized so reports reach the callback one at a time; nothing is sent when the fragment
     * has no tag, because the tag becomes the block path.
     */
    @Synchronized
    private fun updateViewStateCallback(viewState: Int) {
        tag?.let { blockPath ->
            onViewStateUpdateCallback?.onObjectResult(
                BlockViewStateHolder(
                    blockPath,
                    viewState
                )
            )
        }
    }

    /**
     * Each holder pairs the current value with a setter that casts the restored value back, so
     * restored values must be Long? for the ids, a non-null Boolean and a non-null String.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            add(VariableHolder(componentId, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { componentId = input as Long? } }))

            add(VariableHolder(blockId, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { blockId = input as Long? } }))

            add(VariableHolder(isSummary, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { isSummary = input as Boolean } }))

            add(VariableHolder(title, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { title = input as String } }))
        }
    }

    /**
     * Each setter stores a value and returns the builder; build copies them onto the new fragment.
     */
    abstract class Builder<ChildType : LobbyBlockChildItem,
            ViewType : BaseLobbyChildListView<ChildType>,
            T : BaseLobbyChildListFragment<ChildType, ViewType>> : BaseFragment.CoreBuilder<Builder<ChildType, ViewType, T>, T>() {

        private var componentId: Long? = null
        private var blockId: Long? = null
        private var isSummary = false

        private var onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>? = null
        private var completableSubject: CompletableSubject? = null

        @Suppress("UNCHECKED_CAST")
        override fun build(): T {
            isInsider(true)
            isAnimationActive(false)
            val lobbyChildListFragment: BaseLobbyChildListFragment<ChildType, ViewType> = super.build()
            lobbyChildListFragment.componentId = componentId
            lobbyChildListFragment.blockId = blockId
            lobbyChildListFragment.isSummary = isSummary
            lobbyChildListFragment.completableSubject = completableSubject
            lobbyChildListFragment.onViewStateUpdateCallback = onViewStateUpdateCallback

            // The unchecked cast holds only if the base build() creates an instance of T.
            return lobbyChildListFragment as T
        }

        fun componentId(componentId: Long?): Builder<ChildType, ViewType, T> {
            this.componentId = componentId

            return this
        }

        fun blockId(blockId: Long?): Builder<ChildType, ViewType, T> {
            this.blockId = blockId

            return this
        }

        fun isSummary(isSummary: Boolean): Builder<ChildType, ViewType, T> {
            this.isSummary = isSummary

            return this
        }

        fun onViewStateUpdateCallback(onViewStateUpdateCallback: OnAsyncSetter<BlockViewStateHolder>?): Builder<ChildType, ViewType, T> {
            this.onViewStateUpdateCallback = onViewStateUpdateCallback

            return this
        }

        fun completableSubject(completableSubject: CompletableSubject?): Builder<ChildType, ViewType, T> {
            this.completableSubject = completableSubject

            return this
        }
    }
}
