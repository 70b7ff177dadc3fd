/*
 * The user's own event list on the shared event list base: the standard event row adapter, the
 * fragment_my_event_list layout, and a presenter field-injected through the events subcomponent.
 * initPresenter returns that field, so injection has to happen before the base class asks for the
 * presenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Events the user joined, in a horizontal list; like the upcoming list, the fragment removes itself on error or when the list is empty.
 */
public class MyEventListFragment
        extends EventListFragment<EventListAdapter, MyEventListView, MyEventListPresenter>
        implements MyEventListView {

    /**
     * Assigned by MyEventListFragment_MembersInjector, which writes the field directly.
     */
    @Inject protected MyEventListPresenter presenter;

    @Override
    protected MyEventListPresenter initPresenter() {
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
    protected MyEventListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects from the builder-given subcomponent when one was set, otherwise from one created
        // from the home activity's component.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_event_list;
    }

    @Override
    public void onErrorState() {
        removeSelf();
    }

    @Override
    public void onNoDataState() {
        removeSelf();
    }

    //region FragmentBuilder
    public static class Builder extends EventListBuilder<Builder, MyEventListFragment> {

        @Override
        protected Class<MyEventListFragment> initClass() {
            // Names the fragment class for the base builder; EventListBuilder.build then sets the
            // subcomponent on the result.
            return MyEventListFragment.class;
        }
    }
    //endregion FragmentBuilder
}
