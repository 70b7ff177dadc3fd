/*
 * Hosts the Q&A screen in its own activity. The Builder writes the component, session and live
 * stream ids into intent extras, and initExtras reads them back. onActivityCreated then passes
 * them to a QAToolbarFragment placed in the activity's frame. willSaveVariables keeps the three
 * ids across state restore.
 */
package com.zalviren.carbon.view.event.qanda

import android.content.Intent
import android.os.Bundle
import com.zalviren.carbon.R
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class QANestActivity : SimpleActivity() {
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    override fun initLayoutId(): Int {
        return R.layout.activity_q_a_nest
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // getLong returns a primitive with -1 as the default, so a missing key yields -1 rather
        // than null.
        componentId = extras.getLong("componentId", -1)
        sessionId = extras.getLong("sessionId", -1)
        liveStreamId = extras.getLong("liveStreamId", -1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a null id stops the screen here; a -1 from a missing extra goes on to the fragment.
        if (componentId == null) {
            showToast(R.string.error_generic)
            finishActivity()
            return
        }
        // sessionId and liveStreamId may be -1 at this point, and they are handed over unchanged.
        val qaToolbarFragment = QAToolbarFragment.Builder()
            .componentId(componentId!!)
            .sessionId(sessionId)
            .liveStreamId(liveStreamId)
            .build()
        replaceFragment(R.id.frame_q_a_nest, qaToolbarFragment)
    }

    override fun willSaveVariables(): List<VariableHolder> {
        // This uses the same save and restore pattern as the fragments, with each setter casting
        // the restored value to Long.
        val variableList = super.willSaveVariables()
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

    class Builder : BaseActivity.CoreBuilder<Builder, QANestActivity>() {
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        protected override fun initClass(): Class<QANestActivity> {
            return QANestActivity::class.java
        }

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

        /**
         * These keys must match the ones initExtras reads, or the activity falls back to the -1
         * defaults.
         */
        override fun addExtras(extras: Intent): Intent {
            val newIntent = super.addExtras(extras)
            newIntent.putExtra("componentId", componentId)
            newIntent.putExtra("sessionId", sessionId)
            newIntent.putExtra("liveStreamId", liveStreamId)
            return newIntent
        }
    }
}
