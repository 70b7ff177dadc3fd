/*
 * Shows current and upcoming events with the plain EventListAdapter, plugging its presenter,
 * adapter, state layout and layout resource into the hooks of EventListFragment. Unlike the past
 * list, it keeps the base class's layout manager, snap helper and scroll settings. The presenter
 * is field-injected in initDagger, and the fragment removes itself when the presenter reports an
 * error or no data.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class UpcomingEventListFragment
        extends EventListFragment<EventListAdapter, UpcomingEventListView, UpcomingEventListPresenter>
        implements UpcomingEventListView {

    @Inject protected UpcomingEventListPresenter presenter;

    @Override
    protected UpcomingEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected UpcomingEventListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills the presenter field that initPresenter returns, after the super call has run.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_upcoming_event_list;
    }

    @Override
    public void onErrorState() {
        removeSelf();
    }

    @Override
    public void onNoDataState() {
        // An empty list removes the fragment, just as an error does.
        removeSelf();
    }

    //region FragmentBuilder
    public static class Builder extends EventListBuilder<Builder, UpcomingEventListFragment> {

        @Override
        protected Class<UpcomingEventListFragment> initClass() {
            return UpcomingEventListFragment.class;
        }
    }
    //endregion FragmentBuilder
}
