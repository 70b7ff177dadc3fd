/*
 * Shows the community event list inside the shared event list screen. Through the init hooks it
 * hands EventListFragment the injected presenter, an adapter built with the inherited item click
 * listener, its layout and the multi-state container. When the presenter reports an error or no
 * data, the fragment removes itself instead of showing either state.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class CommunityListFragment : EventListFragment<EventListAdapter, CommunityListView, CommunityListPresenter>(), CommunityListView {

    @Inject
    lateinit var presenterCommunityList: CommunityListPresenter

    override fun initPresenter(): CommunityListPresenter {
        return presenterCommunityList
    }

    override fun initRecyclerAdapter(): EventListAdapter {
        return EventListAdapter(itemClickListener)
    }

    override fun initBaseView(): CommunityListFragment {
        return this
    }

    override fun initDagger() {
        super.initDagger()
        // presenterCommunityList is lateinit and is filled only by this call, so reading it in
        // initPresenter before injection has run throws.
        eventsSubComponent.inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_community_list
    }

    /**
     * Builder only names the fragment class; all other argument handling comes from
     * EventListBuilder.
     */
    class Builder : EventListFragment.EventListBuilder<Builder, CommunityListFragment>() {
        override fun initClass(): Class<CommunityListFragment> {
            return CommunityListFragment::class.java
        }
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return multiStateFrameLayout
    }

    override fun onErrorState() {
        // the fragment removes itself instead of showing an error state
        removeSelf()
    }

    override fun onNoDataState() {
        // the fragment removes itself instead of showing an empty state
        removeSelf()
    }
}
