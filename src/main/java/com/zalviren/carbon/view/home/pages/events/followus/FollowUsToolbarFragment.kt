/*
 * Shows a toolbar screen for one component's social accounts and embeds the account list below it.
 * The Builder sets componentId and an optional EventLandingSubComponent directly on the new
 * instance; if no subcomponent was given, the getter takes the one from EventLandingFragment. Once
 * the view is created, the toolbar title is looked up from the Component with that id in Realm,
 * and then a FollowUsListFragment is placed in the list frame. That list fragment gets the same
 * subcomponent and id.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.os.Bundle
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment
import io.realm.Realm

class FollowUsToolbarFragment() : SimpleToolbarFragment() {
    /**
     * Stays -1L unless the Builder sets it. It is used for both the title lookup and the child
     * list, and is registered in willSaveVariables so it can be restored later.
     */
    private var componentId: Long = -1L

    // Falls back to the landing screen's shared component when none was passed in.
    private var eventLandingSubComponent: EventLandingSubComponent? = null
        get() {
            // Once resolved, the value stays in the backing field, so the landing fragment is
            // asked again only while the field is null.
            if (field == null) {
                field = EventLandingFragment.getEventLandingSubComponent()
            }
            return field
        }

    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsToolbarFragment>() {
        private var componentId: Long = -1L

        private var eventLandingSubComponent: EventLandingSubComponent? = null

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        protected override fun initClass(): Class<FollowUsToolbarFragment> {
            return FollowUsToolbarFragment::class.java
        }

        override fun build(): FollowUsToolbarFragment {
            // The fields are set on the built instance rather than passed as arguments, which is
            // why componentId is also kept through willSaveVariables.
            val fragment: FollowUsToolbarFragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.componentId = componentId
            return fragment
        }
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initDagger() {
        super.initDagger()
        // Injection needs a subcomponent, either from the Builder or from the landing fragment's
        // fallback; if both are null, the !! throws.
        eventLandingSubComponent!!.inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_follow_us_toolbar
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility text as a side effect, before the icon resource is
        // returned.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        val title: String = ResourceHelper.getStringById(R.string.follow_us_title)
        return title
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the stored componentId before the child list is attached with that
        // same id.
        setUpTitle()
        openFollowUsListFragment()
    }

    override fun willSaveVariables(): MutableList<VariableHolder?> {
        val variableHolders: MutableList<VariableHolder?> = super.willSaveVariables()
        // The id is stored boxed as Any, so the restore callback casts the result back to Long.
        variableHolders.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(result: Any) {
                componentId = result as Long
            }
        }))
        return variableHolders
    }

    private fun openFollowUsListFragment() {
        // The child gets the same subcomponent and id, so both fragments use one injection graph
        // and show the same component.
        replaceFragment(R.id.frame_follow_us_list, FollowUsListFragment.Builder()
                .eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .build())
    }

    private fun setUpTitle() {
        // use closes the Realm instance after the lookup. If no Component matches componentId, for
        // example with the default -1L, the title from initToolbarTitle is kept.
        Realm.getDefaultInstance().use { realm ->
            val component: Component? = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component::class.java, componentId)
            if (component != null) {
                setToolbarTitle(component.getName())
            }
        }
    }
}
