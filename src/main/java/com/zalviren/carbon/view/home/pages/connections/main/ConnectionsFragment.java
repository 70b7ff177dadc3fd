/*
 * Hosts the connections tab: a swipe-refresh list of accepted connections and, in a separate
 * frame, a RequestListFragment for requests. A static subcomponent, built once from the home
 * activity's component, injects this fragment and is handed to the request list, so both share it.
 * Tapping a row replaces the detail frame with a ConnectionDetailToolbarFragment that carries a
 * new detail subcomponent. Another row action asks the presenter to remove the connection, and
 * pull-to-refresh asks it to reload.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.adapter.ConnectionAdapter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The connections tab of home: pending requests on top, accepted connections below. A tapped
 * connection opens its detail over the tab.
 */
public class ConnectionsFragment extends BaseListFragment<Connection, RecyclerView, ConnectionAdapter, ConnectionsView, ConnectionsPresenter>
        implements ConnectionsView {

    /**
     * Static, so once created it outlives any one fragment, and getConnectionsSubComponent hands
     * the same object to every caller, including MeetingListFragment.
     */
    private static ConnectionsSubComponent connectionsSubComponent;

    @Inject
    protected ConnectionsPresenter presenter;

    @BindView(R.id.swipeRefreshLayout_connections)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView_connections)
    protected RecyclerView recyclerView;

    @BindView(R.id.multiStateFrameLayout_connections)
    protected MultiStateFrameLayout multiStateFrameLayout;

    public static ConnectionsSubComponent getConnectionsSubComponent() {
        if (connectionsSubComponent == null) {
            connectionsSubComponent = HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
        }
        return connectionsSubComponent;
    }

    @Override
    protected ConnectionsView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The presenter is injected after the base setup, through the shared subcomponent.
        getConnectionsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connections;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected ConnectionsPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected ConnectionAdapter initRecyclerAdapter() {
        // No initial list is passed here; rows arrive later through fillItemList, which the
        // presenter calls.
        return new ConnectionAdapter(null, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                Logger.debug(TAG, "onItemClicked() called with: item = [" + item + "]");
                // The detail opens in frame_connections_detail with a detail subcomponent built
                // new on each tap, and it is keyed by the row's user id.
                replaceFragment(R.id.frame_connections_detail, new ConnectionDetailToolbarFragment.Builder()
                        .parentBaseContainerId(R.id.frame_connections_detail)
                        .connectionDetailSubComponent(getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule()))
                        .connectionId(item.getUser().getId())
                        .build(), true);
            }
        }, null, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                // Removal is keyed by the user id; the presenter reloads the list once the removal
                // completes.
                presenter.removeConnection(item.getUser().getId());
            }
        });
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh handling runs before the presenter reload.
        presenter.refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request list is placed once the view exists and gets the same static subcomponent,
        // so it is injected from the same graph.
        replaceFragment(R.id.frame_connection_requests, new RequestListFragment.Builder()
                .connectionsSubComponent(getConnectionsSubComponent())
                .build());
    }

    /**
     * Takes no arguments beyond the base builder's, since the fragment reaches its subcomponent
     * statically.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionsFragment> {

        @Override
        protected Class<ConnectionsFragment> initClass() {
            return ConnectionsFragment.class;
        }
    }
}
