/*
 * Static toolbar screen with a back arrow, a fixed title and one button. Injection goes through
 * the events subcomponent built from HomeActivity's controller component and supplies
 * openUriProvider and telemetry. Clicking the button hands the URL from a string resource to
 * openUriProvider.
 */
package com.zalviren.carbon.view.event.learnmore

import butterknife.OnClick

import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

import javax.inject.Inject

/**
 * Tells what the app is for and opens the product page in the in-app browser.
 */
class LearnMoreToolbarFragment : SimpleToolbarFragment() {

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    override fun initDagger() {
        super.initDagger()
        // The component comes from HomeActivity's static accessor rather than from the fragment's
        // host.
        HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule()).inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_learn_more_toolbar
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility description while supplying its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getString(R.string.learn_more_title)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        // Runs the base handling, then leaves the screen through a back press.
        activityBackPress()
    }

    @OnClick(R2.id.button_learn_more)
    fun onLearnMoreClick() {
        // The URL is read from resources on every click, not stored in the fragment.
        openUriProvider.openUrl(ResourceHelper.getString(R.string.learn_more_url))
    }

    /**
     * Only names the class to build; this screen takes no values.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LearnMoreToolbarFragment>() {

        override fun initClass(): Class<LearnMoreToolbarFragment> {
            return LearnMoreToolbarFragment::class.java
        }
    }
}
