/*
 * Shows a paged list of questions for one event component and lets the user post a new question
 * from a message input, optionally anonymously. The base list fragment gets its recycler, adapter,
 * multi-state layout, view and presenter from the init hooks here. initPresenter returns the
 * Dagger-injected presenter, so it relies on initDagger having run first. The ids come from the
 * Builder, are carried across state restore by willSaveVariables, and are checked in onViewCreated
 * before they go to the presenter. The presenter then drives the screen through the
 * QAListFragmentView callbacks.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.view.event.qanda.adapter.QAListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.stfalcon.chatkit.messages.MessageInput
import javax.inject.Inject

class QAListFragment
    : BaseListFragment<Question, RecyclerView, QAListAdapter, QAListFragmentView, QAListFragmentPresenter>(),
    QAListFragmentView {

    @BindView(R.id.recycler_q_a_list)
    internal lateinit var recyclerQAList: RecyclerView

    @BindView(R.id.ms_frame_q_a_list)
    internal lateinit var msflQAList: MultiStateFrameLayout

    @BindView(R.id.message_input)
    internal lateinit var messageInput: MessageInput

    @BindView(R.id.switch_anonymous)
    internal lateinit var switchAnonymous: SwitchCompat

    @BindView(R.id.view_anonymous_check)
    internal lateinit var viewAnonymousCheck: View

    // Filled by the inject call in initDagger; because it is lateinit, reading it before injection
    // throws.
    @Inject
    internal lateinit var presenterQA: QAListFragmentPresenter
    // These ids are set only by Builder.build or by the restore setters below. eventId and
    // componentId must be positive for onViewCreated to go on, while sessionId and liveStreamId
    // may stay null.
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun initLayoutId(): Int {
        return R.layout.fragment_q_a_list
    }

    override fun initRecyclerView(): RecyclerView {
        return recyclerQAList
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun initItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun initEndlessScrollListener(): EndlessScrollListener {
        return simpleEndlessScrollListener
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return msflQAList
    }

    override fun initBaseView(): QAListFragmentView? {
        return this
    }

    override fun initPresenter(): QAListFragmentPresenter? {
        return presenterQA
    }

    override fun initRecyclerAdapter(): QAListAdapter {
        return QAListAdapter()
    }

    override fun initDagger() {
        super.initDagger()
        // Injection fills presenterQA, which is the value that initPresenter hands to the base
        // class.
        getQaSubComponent().inject(this)
    }

    // Cached so that each fragment instance builds its sub-component once and reuses it on later
    // calls.
    private var qaSubComponent: QASubComponent? = null

    // Lazily created from the event landing component on first use
    @Synchronized
    private fun getQaSubComponent(): QASubComponent {
        // @Synchronized makes this check-then-create one step, so two callers cannot both build a
        // sub-component.
        if (qaSubComponent == null) {
            qaSubComponent = EventLandingFragment.getEventLandingSubComponent().createQASubComponent(QAModule())
        }
        // The !! cannot fail, since the field was assigned just above under the same lock.
        return qaSubComponent!!
    }

    @Synchronized
    override fun isFirstItemCompletelyVisible(): Boolean {
        val layoutManager = listRv.layoutManager
        // Only a LinearLayoutManager can answer this; any other layout manager reports false.
        return if (layoutManager is LinearLayoutManager) {
            val firstPos =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown, such as
            // on an empty list. So -1 and 0 both count as at the top, and 1 or more does not.
            firstPos < 1
        } else false
    }

    override fun scrollToFirstItem() {
        scrollToTop()
    }

    override fun updateAnonymousViewVisibility(isVisible: Boolean) {
        // onSubmit reads this visibility, so hiding the view also stops anonymous posting even
        // while the switch stays checked.
        viewAnonymousCheck.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun fillBackMessageInput(questionText: String) {
        // Replaces whatever is in the editor with the given text.
        messageInput.inputEditText.setText(questionText)
    }

    override fun getItemList(): java.util.ArrayList<Question?> {
        // Builds a new ArrayList from the adapter's items, so changes the caller makes to the
        // result do not reach the adapter's list.
        return java.util.ArrayList<Question?>(listadapter.getItemList())
    }

    override fun willSaveVariables(): List<VariableHolder> {
        // Each holder pairs a field's current value with a setter that writes the restored value
        // back; the setter casts the value to Long.
        val variableList = super.willSaveVariables()
        variableList.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        variableList.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        variableList.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                sessionId = input as Long
            }
        }))
        variableList.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            public override fun onObjectResult(input: Any) {
                liveStreamId = input as Long
            }
        }))
        return variableList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With eventId null or 0, for example, the user gets a retry snackbar and the screen backs
        // out before the presenter is set up. This check is also what keeps the !! calls further
        // down from failing.
        if (eventId == null || eventId!! <= 0 || componentId == null || componentId!! <= 0) {
            showSnackbarError(R.string.please_try_again)
            baseActivity.onBackPressed()
            return
        }

        messageInput.setInputListener(object : MessageInput.InputListener {
            override fun onSubmit(input: CharSequence): Boolean {
                if (NetworkUtil.hasInternetConnection()) {
                    // A question is posted anonymously only when the anonymous area is shown and
                    // the switch is on.
                    val isAnonymouslyVisible =
                        viewAnonymousCheck.visibility == View.VISIBLE && switchAnonymous.isChecked
                    // MessageInput clears its text when this listener returns true, so the
                    // presenter's result decides whether the typed question is kept.
                    return presenter.askQuestion(input.toString(), isAnonymouslyVisible)
                } else {
                    // When offline, returning false leaves the typed text in place.
                    showSnackbarError(R.string.error_no_connection)
                    return false
                }
            }
        })

        // sessionId and liveStreamId are passed on as they are, null included.
        presenter.initQaList(eventId!!, componentId!!, sessionId, liveStreamId)
    }

    override fun onRetry() {
        super.onRetry()
        presenter.refresh()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, QAListFragment>() {
        private var eventId: Long? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        override fun initClass(): Class<QAListFragment> {
            return QAListFragment::class.java
        }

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

        override fun build(): QAListFragment {
            // These flags are set on the builder before super.build() creates the fragment.
            isAnimationActive(false)
            isInsider(true)
            val fragment = super.build()
            // The ids are written straight into the new fragment's fields, and across state
            // restore they are carried by willSaveVariables.
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            fragment.eventId = eventId
            return fragment
        }
    }
}
