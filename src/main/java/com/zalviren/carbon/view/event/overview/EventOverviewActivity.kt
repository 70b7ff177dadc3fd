/*
 * Hosts one EventOverviewFragment for a single event. Launch values go from Builder.addExtras
 * through the intent into initExtras. willSaveVariables keeps them across recreation, and
 * onActivityCreated reads them to build the fragment. A usable componentId wires the fragment to
 * the event-landing sub-component along with that id. Without one, the fragment gets an events
 * sub-component that the home controller creates lazily. The fragment gets the first chance at
 * each back press.
 */
package com.zalviren.carbon.view.event.overview

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

@StabilityInferred(parameters = 0)
class EventOverviewActivity : SimpleActivity() {

    /**
     * Read from extras with a -1 default, so after initExtras it holds -1 rather than null when
     * the extra is absent, and -1 selects the events sub-component path.
     */
    private var componentId: Long? = null
    private var eventId: Long? = null
    private var isCommunity: Boolean? = null
    /**
     * Cached by getEventsSubComponent, so the home controller creates at most one per activity
     * instance; the field is never reset.
     */
    private var eventsSubComponent: EventsSubComponent? = null
    /**
     * Kept so onBackPressed can offer each back press to the fragment first.
     */
    private var eventOverviewFragment: EventOverviewFragment? = null

    private fun getEventsSubComponent(): EventsSubComponent? {
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventsSubComponent(EventsModule())
        }
        return eventsSubComponent
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_event_overview
    }

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        componentId = extras.getLong("componentId", -1L)
        eventId = extras.getLong("eventId", -1L)
        // getBoolean without a default gives false when the extra is absent.
        isCommunity = extras.getBoolean("isCommunity")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val builder = EventOverviewFragment.Builder()
        // Example: componentId 42 takes the landing branch and passes 42 on; a missing extra reads
        // as -1 and falls to the events branch.
        if (componentId != null && componentId != -1L) {
            builder.eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                    .componentId(componentId!!)
        } else {
            builder.eventsSubComponent(getEventsSubComponent())
        }
        // The !! calls rely on initExtras having run; a missing eventId reaches the fragment as -1
        // and is not rejected here.
        builder.eventId(eventId!!)
        val fragment = builder.isCommunity(isCommunity!!)
                .build()
        eventOverviewFragment = fragment
        replaceFragment(R.id.frameEventOverview, fragment)
    }

    override fun onBackPressed() {
        // If the fragment reports that it consumed the press, the activity stays; otherwise the
        // default back handling runs.
        if (FragmentHelper.handleBackPressed(eventOverviewFragment)) {
            return
        }
        super.onBackPressed()
    }

    override fun willSaveVariables(): List<VariableHolder> {
        val holders = super.willSaveVariables()
        // Each holder pairs the current value with a callback that writes the restored value back
        // into the field, cast to Long or Boolean.
        holders.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        holders.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        holders.add(VariableHolder(isCommunity, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                isCommunity = input as Boolean
            }
        }))
        return holders
    }

    class Builder : BaseActivity.CoreBuilder<Builder, EventOverviewActivity>() {

        private var componentId: Long? = null
        private var eventId: Long? = null
        private var isCommunity: Boolean? = null

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity
            return this
        }

        override fun initClass(): Class<EventOverviewActivity> {
            return EventOverviewActivity::class.java
        }

        /**
         * Keys must match those read in initExtras; a value never set is written as null and reads
         * back as the -1 default for the Long keys, or false for isCommunity.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            intent.putExtra("componentId", componentId)
            intent.putExtra("eventId", eventId)
            intent.putExtra("isCommunity", isCommunity)
            return intent
        }
    }
}
