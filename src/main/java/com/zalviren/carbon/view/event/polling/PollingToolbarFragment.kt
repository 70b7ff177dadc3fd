/*
 * Toolbar screen that titles the polling view and embeds PollingListFragment beneath it.
 * Builder.build copies the ids onto the new fragment and derives the event id from the component
 * that ComponentHelper returns. onViewCreated passes all four ids to the list fragment, which
 * rejects a missing event or component id. The navigation icon depends on the host: a back arrow
 * inside PollingNestActivity and a close icon elsewhere. Clicking either one triggers the activity
 * back press.
 */
package com.zalviren.carbon.view.event.polling

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

@StabilityInferred(parameters = 0)
class PollingToolbarFragment : SimpleToolbarFragment() {

    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    /**
     * No Builder setter sets this field; build derives it from the component lookup, and
     * willSaveVariables restores it.
     */
    private var eventId: Long? = null

    override fun initLayoutId(): Int {
        return R.layout.fragment_polling_toolbar
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getString(R.string.polling_title)
    }

    override fun initNavigationIconRes(): Int {
        val icNavIconRes: Int
        // The content description is set alongside each icon so that the accessibility wording
        // matches the icon shown.
        if (baseActivity is PollingNestActivity) {
            toolbar.setNavigationContentDescription(R.string.accessibility_back)
            icNavIconRes = R.drawable.ic_arrow_back
        } else {
            toolbar.setNavigationContentDescription(R.string.accessibility_close)
            icNavIconRes = R.drawable.ic_close
        }
        return icNavIconRes
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list fragment is rebuilt from the current ids each time the view is created, and a
        // null eventId makes it show an error and back out.
        replaceFragment(R.id.frame_polling_list,
                PollingListFragment.Builder()
                        .eventId(eventId)
                        .componentId(componentId)
                        .sessionId(sessionId)
                        .liveStreamId(liveStreamId)
                        .build())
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

    class Builder : BaseFragment.CoreBuilder<Builder, PollingToolbarFragment>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var eventId: Long? = null

        /**
         * Unlike the sessionId and liveStreamId setters, which accept null and pass it through,
         * this setter requires a value.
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

        override fun initClass(): Class<PollingToolbarFragment> {
            return PollingToolbarFragment::class.java
        }

        override fun build(): PollingToolbarFragment {
            val fragment = super.build()
            fragment.componentId = componentId
            fragment.liveStreamId = liveStreamId
            fragment.sessionId = sessionId
            // The event id comes from the component looked up by its id
            eventId = if (componentId != null) ComponentHelper.getComponent(componentId!!)?.eventId else null
            // Null when componentId was never set or when ComponentHelper finds no component for
            // it; in that case the list fragment aborts.
            fragment.eventId = eventId
            return fragment
        }
    }
}
