/*
 * Shows the polls of one event component in a RecyclerView inside a multi-state layout. An
 * injected presenter loads the polls and submits answers. Dependencies come from a polling
 * sub-component derived from EventLandingFragment's sub-component, created lazily and then reused.
 * Builder.build sets the ids on the instance, willSaveVariables keeps them, and onViewCreated
 * checks them before handing them to the presenter to start the list. A click submits a poll's
 * chosen option unless the poll is ongoing, and a retry asks the presenter to refresh.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.view.event.polling.adapter.PollsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PollingListFragment : BaseListFragment<Poll, RecyclerView, PollsAdapter, PollingListFragmentView, PollingListFragmentPresenter>(), PollingListFragmentView {

    /**
     * Filled by initDagger and returned by initPresenter, so injection must come first; reading
     * the lateinit before that throws.
     */
    @Inject
    internal lateinit var presenterPolling: PollingListFragmentPresenter
    private var componentId: Long? = null
    private var eventId: Long? = null
    /**
     * Optional, like liveStreamId: passed to the presenter as is, null included, and never
     * validated here.
     */
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var pollingSubComponent: PollingSubComponent? = null

    @BindView(R.id.msflPollingList)
    internal lateinit var msflPollingList: MultiStateFrameLayout

    @BindView(R.id.recyclerPollingList)
    internal lateinit var recyclerPollingList: RecyclerView

    override fun initLayoutId(): Int {
        return R.layout.fragment_polling_list
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return msflPollingList
    }

    override fun initRecyclerView(): RecyclerView {
        return recyclerPollingList
    }

    override fun initItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initRecyclerAdapter(): PollsAdapter {
        return PollsAdapter(object : BaseRecyclerAdapter.ItemClickListener<Poll> {
            // A null item does nothing, and so does a poll without a selectedOption.
            override fun onItemClicked(item: Poll?) {
                super.onItemClicked(item)
                if (item != null) {
                    // A poll whose pollState is "ongoing" ignores the click; any other pollState
                    // submits the selected option.
                    if (item.pollState == "ongoing") {
                        return
                    }

                    val selectedOption = item.selectedOption
                    if (selectedOption != null) {
                        presenter.submitAnswer(item, selectedOption)
                    }
                }
            }
        })
    }

    override fun getItemList(): ArrayList<Poll> {
        // Returns a copy, so a caller's changes do not reach the adapter's own list.
        return ArrayList(listadapter.itemList)
    }

    /**
     * Synchronized so that concurrent callers cannot each create a sub-component; the return is
     * non-null because the branch assigns the field whenever it is null.
     */
    @Synchronized
    private fun getPollingSubComponent(): PollingSubComponent {
        if (pollingSubComponent == null) {
            pollingSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createPollingSubComponent(PollingModule())
        }
        return pollingSubComponent!!
    }

    override fun initDagger() {
        super.initDagger()
        getPollingSubComponent().inject(this)
    }

    override fun initPresenter(): PollingListFragmentPresenter {
        return presenterPolling
    }

    override fun initBaseView(): PollingListFragmentView {
        return this
    }

    override fun onRetry() {
        super.onRetry()
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must be positive. Example: a null eventId, as when the toolbar's component
        // lookup finds nothing, or a componentId of 0 shows an error and backs out before the
        // presenter starts.
        if (eventId == null || eventId!! <= 0 || componentId == null || componentId!! <= 0) {
            showSnackbarError(R.string.please_try_again)
            baseActivity.onBackPressed()
            return
        }
        // Example: eventId 7 and componentId 3 with neither optional id set calls
        // initPollingList(7, 3, null, null).
        presenter.initPollingList(eventId!!, componentId!!, sessionId, liveStreamId)
    }

    override fun willSaveVariables(): List<VariableHolder> {
        val holders = super.willSaveVariables()
        // Each holder writes its restored value back into the matching field as a Long.
        holders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        holders.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        holders.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                sessionId = input as Long
            }
        }))
        holders.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                liveStreamId = input as Long
            }
        }))
        return holders
    }

    class Builder : BaseFragment.CoreBuilder<Builder, PollingListFragment>() {

        private var eventId: Long? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun componentId(componentId: Long?): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        override fun initClass(): Class<PollingListFragment> {
            return PollingListFragment::class.java
        }

        override fun build(): PollingListFragment {
            // These flags are set before super.build() so they are in place when the base builder
            // creates the fragment.
            isAnimationActive(false)
            isInsider(true)
            val fragment = super.build()
            // The ids go straight onto the instance fields without any check here; onViewCreated
            // does the validation.
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            fragment.eventId = eventId
            return fragment
        }
    }
}
