/*
 * Standalone host for the polling screen of one component, wrapped in PollingToolbarFragment.
 * Builder.addExtras writes the three ids under the keys that initExtras reads, and
 * willSaveVariables keeps them across recreation. onActivityCreated then places the toolbar
 * fragment, or shows a toast and closes when no componentId arrived.
 */
package com.zalviren.carbon.view.event.polling

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

@StabilityInferred(parameters = 0)
class PollingNestActivity : SimpleActivity() {

    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_polling_nest
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        componentId = extras.getLong("componentId", -1L)
        // Missing optional ids become -1 rather than null and are passed to the toolbar fragment
        // in that form.
        sessionId = extras.getLong("sessionId", -1L)
        liveStreamId = extras.getLong("liveStreamId", -1L)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Example: componentId 5 shows the polling toolbar with that id; an absent extra reads as
        // -1 and closes the activity after a generic error toast.
        if (componentId != null && componentId != -1L) {
            val fragment = PollingToolbarFragment.Builder()
                    .componentId(componentId!!)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .build()
            replaceFragment(R.id.framePolling, fragment)
        } else {
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    override fun willSaveVariables(): List<VariableHolder> {
        val holders = super.willSaveVariables()
        // Each holder writes the restored value back into its field, cast to Long.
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

    class Builder : BaseActivity.CoreBuilder<Builder, PollingNestActivity>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        /**
         * Setters take non-null values, but an uncalled setter leaves its field null, and
         * addExtras writes that null as the extra.
         */
        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        override fun initClass(): Class<PollingNestActivity> {
            return PollingNestActivity::class.java
        }

        override fun addExtras(extras: Intent?): Intent {
            // Keys must match those read in initExtras, where an unset value reads back as -1.
            val intent = super.addExtras(extras)
            intent.putExtra("componentId", componentId)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("liveStreamId", liveStreamId)
            return intent
        }
    }
}
