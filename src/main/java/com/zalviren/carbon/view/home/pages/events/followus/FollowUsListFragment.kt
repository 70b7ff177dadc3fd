/*
 * Lists the social accounts of one component and opens a tapped account's URL in whatever app
 * handles it. The Builder stores the component id and an optional event landing subcomponent on
 * the fragment. initDagger injects through that subcomponent. onViewCreated and onRetry both ask
 * the presenter to load the accounts for the stored component id. The multi-state layout is given
 * the follow-us no-data text.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.followus.adapter.FollowUsAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * The social accounts of a follow-us component; a row opens the account's page.
 */
class FollowUsListFragment : BaseListFragment<SocialAccount, RecyclerView, FollowUsAdapter, FollowUsListView, FollowUsListPresenter>(),
    FollowUsListView {

    @BindView(R2.id.recyclerView)
    internal lateinit var recyclerView: RecyclerView

    @BindView(R2.id.multiStateFrameLayout)
    internal lateinit var multiStateFrameLayout: MultiStateFrameLayout

    @Inject
    internal lateinit var presenterFollowUsList: FollowUsListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Stays -1 unless the Builder's componentId is called; the value goes to the presenter as it
     * is.
     */
    private var componentId: Long = -1L

    /**
     * A null from the Builder is replaced on first read by EventLandingFragment's subcomponent,
     * and that result is kept for later reads.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
        get() {
            if (field == null) {
                field = EventLandingFragment.getEventLandingSubComponent()
            }
            return field
        }

    override fun initPresenter(): FollowUsListPresenter {
        return presenterFollowUsList
    }

    override fun initBaseView(): FollowUsListView {
        return this
    }

    /**
     * The URL comes from AccountHelper, built from the account's type id and detail. It opens
     * through ACTION_VIEW, so the system picks the app that shows it.
     */
    override fun initRecyclerAdapter(): FollowUsAdapter {
        return FollowUsAdapter(object : BaseRecyclerAdapter.ItemClickListener<SocialAccount> {
            override fun onItemClicked(item: SocialAccount) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AccountHelper.getListItemOpenUrl(item.getTypeId(), item.getDetail()))))
            }
        })
    }

    override fun initRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(R.string.follow_us_no_data)
        return multiStateFrameLayout
    }

    /**
     * Throws NullPointerException if both the Builder and EventLandingFragment give null.
     */
    override fun initDagger() {
        super.initDagger()
        eventLandingSubComponent!!.createFollowUsListSubComponent(FollowUsListModule()).inject(this)
    }

    /**
     * Reuses the attendee list layout, which must contain both recyclerView and
     * multiStateFrameLayout for the view binding to succeed.
     */
    override fun initLayoutId(): Int {
        return R.layout.fragment_attendee_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.executeSocialAccountList(componentId)
    }

    /**
     * Repeats the same load with the same component id after the base retry handling.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.executeSocialAccountList(componentId)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, FollowUsListFragment>() {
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

        override fun initClass(): Class<FollowUsListFragment> {
            return FollowUsListFragment::class.java
        }

        /**
         * Writes the subcomponent and the id even when they were never set, so the fragment then
         * gets null and -1.
         */
        override fun build(): FollowUsListFragment {
            val fragment: FollowUsListFragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.componentId = componentId
            return fragment
        }
    }
}
