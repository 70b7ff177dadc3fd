/*
 * Hosts a live stream detail screen that forwards the event id, live stream id and referrer values
 * to a LiveStreamDetailToolbarFragment. Builder writes the four values into Intent extras under
 * fixed keys, and initExtras reads them back under the same keys. onActivityCreated then builds
 * the fragment from them and places it in the layout's frame. willSaveVariables registers each
 * field with a setter so the base activity can restore it, and back presses go to the fragment
 * first.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.content.Intent
import android.os.Bundle
import com.zalviren.carbon.R
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class LiveStreamDetailActivity : SimpleActivity() {
    /**
     * These fields are filled from extras; a long that is missing arrives as -1, not null.
     */
    private var eventId: Long? = null
    private var liveStreamId: Long? = null
    private var referrerType: String? = null
    private var referrerId: Long? = null

    private var liveStreamDetailToolbarFragment: LiveStreamDetailToolbarFragment? = null

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // getLong yields -1 when no usable value is stored, so an id never set on the builder
        // reaches the fragment as -1 rather than null.
        eventId = extras.getLong("eventId", -1)
        liveStreamId = extras.getLong("liveStreamDetailId", -1)
        // referrerType is the only value that can stay null here, since getString falls back to
        // the null default.
        referrerType = extras.getString("telemetryRefererType", null)
        referrerId = extras.getLong("telemetryRefererId", -1)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_learn_more
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragment = LiveStreamDetailToolbarFragment.Builder()
                .eventId(eventId)
                .liveStreamId(liveStreamId)
                .referrerType(referrerType)
                .referrerId(referrerId)
                .build()
        liveStreamDetailToolbarFragment = fragment
        // The fragment is kept in a field so onBackPressed can offer it the back press.
        replaceFragment(R.id.frameLearnMore, fragment)
    }

    override fun onBackPressed() {
        // When the helper reports the fragment handled the press, the activity returns without
        // calling super, so it does not close.
        if (FragmentHelper.handleBackPressed(liveStreamDetailToolbarFragment)) return
        super.onBackPressed()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()

        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                // Each setter casts the restored value to its field's type and writes it back to
                // that field only.
                eventId = input as Long
            }
        }))

        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                liveStreamId = input as Long
            }
        }))

        variables.add(VariableHolder(referrerType, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                referrerType = input as String
            }
        }))

        variables.add(VariableHolder(referrerId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                referrerId = input as Long
            }
        }))

        return variables
    }

    /**
     * Builder holds nullable values until addExtras copies them into the Intent.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, LiveStreamDetailActivity>() {
        private var eventId: Long? = null
        private var liveStreamId: Long? = null
        private var referrerType: String? = null
        private var referrerId: Long? = null

        override fun initClass(): Class<LiveStreamDetailActivity> {
            return LiveStreamDetailActivity::class.java
        }

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun referrerType(referrerType: String?): Builder {
            this.referrerType = referrerType
            return this
        }

        fun referrerId(referrerId: Long?): Builder {
            this.referrerId = referrerId
            return this
        }

        override fun addExtras(extras: Intent): Intent {
            val newIntent = super.addExtras(extras)
            // The keys here and in initExtras must stay identical; for example, renaming
            // liveStreamDetailId on one side makes the activity read -1.
            newIntent.putExtra("eventId", eventId)
            newIntent.putExtra("liveStreamDetailId", liveStreamId)
            newIntent.putExtra("telemetryRefererType", referrerType)
            newIntent.putExtra("telemetryRefererId", referrerId)
            return newIntent
        }
    }
}
