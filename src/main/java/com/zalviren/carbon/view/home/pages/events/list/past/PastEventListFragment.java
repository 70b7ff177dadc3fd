/*
 * Shows past events as a two-column vertical grid, filling in the hooks EventListFragment calls to
 * get its presenter, adapter, layout manager, state layout and layout resource. The presenter
 * arrives by field injection in initDagger, and initPresenter only hands back that field, so it
 * gives null if read before injection has run. When the presenter reports an error or an empty
 * result, the fragment removes itself rather than showing an error or empty state.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.adapter.PastEventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class PastEventListFragment
        extends EventListFragment<PastEventListAdapter, PastEventListView, PastEventListPresenter>
        implements PastEventListView {

    /**
     * Number of grid columns, so each row holds two event cells.
     */
    private static final int SPAN_COUNT = 2;

    @Inject protected PastEventListPresenter presenter;

    @Override
    protected PastEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected PastEventListAdapter initRecyclerAdapter() {
        return new PastEventListAdapter(itemClickListener);
    }

    @Override
    public boolean isScrolled() {
        return false;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // The grid takes its orientation and reverse flag from the other hooks, so changing
        // initLayoutManagerOrientation or isListReverse changes the grid as well.
        return new GridLayoutManager(getBaseActivity(), SPAN_COUNT, initLayoutManagerOrientation(), isListReverse());
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected PastEventListView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The super call runs first, then this injection fills the presenter field that
        // initPresenter returns.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected SnapHelper initSnapHelper() {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_past_event_list;
    }

    @Override
    public void onErrorState() {
        // An error removes the fragment instead of showing an error view, the same as an empty
        // result below.
        removeSelf();
    }

    @Override
    public void onNoDataState() {
        removeSelf();
    }

    //region FragmentBuilder
    public static class Builder extends EventListBuilder<Builder, PastEventListFragment> {

        @Override
        protected Class<PastEventListFragment> initClass() {
            return PastEventListFragment.class;
        }
    }
    //endregion FragmentBuilder
}
