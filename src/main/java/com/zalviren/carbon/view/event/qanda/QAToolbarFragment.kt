/*
 * Wraps the Q&A list in a screen with a toolbar. Its Builder takes the component, session and live
 * stream ids and looks up the stored component to find the event id. onViewCreated then places a
 * QAListFragment built from all four ids in the list frame. The toolbar shows a back arrow inside
 * QANestActivity and a close icon elsewhere, and a navigation click presses back on the activity.
 */
package com.zalviren.carbon.view.event.qanda

import android.os.Bundle
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class QAToolbarFragment : SimpleToolbarFragment() {
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    override fun initNavigationIconRes(): Int {
        // Inside QANestActivity the toolbar shows a back arrow, and in any other host it shows a
        // close icon.
        return if (baseActivity is QANestActivity) {
            // The content description is set here alongside the icon choice so that the spoken
            // label always matches the icon shown.
            toolbar.setNavigationContentDescription(R.string.accessibility_back)
            R.drawable.ic_arrow_back
        } else {
            toolbar.setNavigationContentDescription(R.string.accessibility_close)
            R.drawable.ic_close
        }
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.amazon_player_q_a)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_q_a_toolbar
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    public override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun willSaveVariables(): List<VariableHolder> {
        // Saves and restores all four ids, eventId included, so a recreated fragment rebuilds the
        // list with the same values.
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
        // eventId can be null when the component lookup failed. In that case QAListFragment shows
        // its retry error and backs out in its own onViewCreated.
        val qaListFragment =
            QAListFragment.Builder().eventId(eventId).componentId(componentId).sessionId(sessionId)
                .liveStreamId(liveStreamId)
                .build()
        replaceFragment(R.id.frame_q_a_list, qaListFragment)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, QAToolbarFragment>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        /**
         * There is no setter for this field; build fills it from the component lookup.
         */
        private var eventId: Long? = null

        protected override fun initClass(): Class<QAToolbarFragment> {
            return QAToolbarFragment::class.java
        }

        /**
         * componentId must be non-null here, while the session and live stream ids may be null.
         */
        fun componentId(componentId: Long): Builder {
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

        override fun build(): QAToolbarFragment {
            val fragment = super.build()
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            // The event id is resolved from the stored component
            val component: Component? = componentId?.let { ComponentHelper.getComponent(it) }
            // If componentId is null or no component is found, eventId becomes null. The value is
            // stored in the builder first and then copied to the fragment.
            eventId = if (component != null) component.eventId else null
            fragment.eventId = eventId
            return fragment
        }
    }
}
