/*
 * Shows incoming connection requests in a swipe-to-refresh recycler list and turns taps and swipes
 * into presenter calls. Dagger injects the presenter through a sub-component, which the Builder
 * may supply or which is built lazily from HomeActivity's controller component. The base list
 * fragment then gets its presenter, adapter, recycler, refresh layout and state layout from the
 * init methods. Tapping a row opens a user dialog whose action accepts a pending request and
 * otherwise removes the connection, while the accept and dismiss listeners call the presenter
 * directly. An ItemTouchHelper attached in onViewCreated provides swiping, and it is detached and
 * reattached before updates and refreshes.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.requests.adapter.RequestAdapter;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class RequestListFragment extends BaseListFragment<Connection, RecyclerView, RequestAdapter, RequestListView, RequestListPresenter> implements RequestListView {
    /**
     * This is the starting list handed to the adapter. The Builder may replace it through
     * setConnectionList before the adapter is created.
     */
    private ArrayList<Connection> connectionList = new ArrayList<>();
    private String timezone;
    /**
     * Created in onViewCreated. resetItemTouchHelper dereferences it, so updates and retries rely
     * on the view having been created first.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Either preset by the Builder or created on the first call to getConnectionsSubComponent.
     */
    private ConnectionsSubComponent connectionsSubComponent;

    /*******************************************************************************
     * UI
     ******************************************************************************/
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    // ----------------------------------------------------------------------------- //

    @Inject
    protected RequestListPresenter presenter;

    /*******************************************************************************
     * Protected
     ******************************************************************************/

    @Override
    protected RequestListPresenter initPresenter() {
        // Returns the injected field, so it is non-null only after initDagger has injected this
        // fragment.
        return presenter;
    }

    @Override
    protected RequestAdapter initRecyclerAdapter() {
        // Passes three listeners in order: row click, accept (the check listener), and dismiss, as
        // the inline comments inside them mark.
        return new RequestAdapter(timezone, connectionList, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                Logger.debug(TAG, "onItemClicked() called item with: item = [" + item + "]");
                // The dialog's action calls checkAction with the pending state of the row that was
                // tapped, captured from item.
                new UserDialogFragment.Builder()
                        .user(item.getUser())
                        .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<User>() {
                            @Override
                            public void onItemClicked(User attendeeUser) {
                                checkAction(attendeeUser, item.isPending());
                            }
                        }).show();
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                // accept request
                Logger.debug(TAG, "onItemClicked() called add with: item = [" + item + "]");
                // Accepting sends the connection's user id to the presenter.
                presenter.addConnection(item.getUser().getId());
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                // dismiss
                Logger.debug(TAG, "onItemClicked() called dismiss with: item = [" + item + "]");
                // Dismissing also goes by user id. The presenter decides whether a server call is
                // made or only local data is updated.
                presenter.removeConnection(item.getUser().getId());
            }
        });
    }

    @Override
    public synchronized boolean updateItem(Connection attendee, boolean forceUpdate) {
        // reset
        resetItemTouchHelper();
        boolean isRemoved = super.updateItem(attendee, forceUpdate);
        // The empty-state check runs only when the base update removed the item and the update was
        // forced.
        if (isRemoved && forceUpdate) {
            // When the adapter's count for its item type reaches zero, the no-data state is shown.
            if (listadapter.getItemCountAsItemType() < 1) {
                onNoDataState();
            }
        }
        // The presenter's handleUpdateConnectionEvent reloads the list when this returns true.
        return isRemoved;
    }

    private void checkAction(User attendeeUser, boolean isPending) {
        Logger.debug(TAG, "checkAction() called with: attendeeUser = [" + attendeeUser + "], isPending = [" + isPending + "]");
        // hide keyboard
        KeyboardUtils.hideKeyboard(getBaseActivity());
        if (isPending) {
            presenter.addConnection(attendeeUser.getId());
        } else {
            presenter.removeConnection(attendeeUser.getId());
        }
    }

    // Dagger inject
    private ConnectionsSubComponent getConnectionsSubComponent() {
        // Built only once; a sub-component set by the Builder skips creation entirely.
        if (connectionsSubComponent == null) {
            connectionsSubComponent = getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
        }
        return connectionsSubComponent;
    }

    private HomeControllerComponent getHomeControllerComponent() {
        // Reads the component statically from HomeActivity, so that component must already exist
        // when injection runs.
        return HomeActivity.getHomeControllerComponent();
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The base initDagger runs first, then this fragment's presenter field is injected.
        getConnectionsSubComponent().inject(this);
    }

    @Override
    protected RequestListView initBaseView() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_request_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // no icon for the empty state
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.connections_no_data_text_request);
        return multiStateFrameLayout;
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
        // Pull-to-refresh goes through onRetry, so both paths reset the swipe helper and call
        // presenter.refresh.
        super.onRefresh();
        // retry
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // reset
        resetItemTouchHelper();
        // presenter.refresh asks the back end for the whole request list and then reloads from
        // Realm with the loading state shown.
        presenter.refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set value
        onContentState();
        // The swipe helper is built around the list adapter, with the callback's two flags passed
        // as false and true.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(listadapter, false, true));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /*******************************************************************************
     * Public
     ******************************************************************************/

    public void resetItemTouchHelper() {
        Logger.debug(TAG, "resetItemTouchHelper() called");
        // trick to reset item decorator
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /*******************************************************************************
     * Builder
     ******************************************************************************/
    public static class Builder extends BaseFragment.CoreBuilder<RequestListFragment.Builder, RequestListFragment> {
        /**
         * Without calls to connectionList or timezone, the fragment gets an empty list and a null
         * timezone.
         */
        private ArrayList<Connection> connectionList = new ArrayList<>();
        private String timezone;
        private ConnectionsSubComponent connectionsSubComponent;

        @Override
        public RequestListFragment build() {
            // After the base build creates the fragment, the sub-component, list and timezone are
            // set on it through the setters.
            RequestListFragment fragment = super.build();
            fragment.setConnectionsSubComponent(connectionsSubComponent);
            fragment.setConnectionList(connectionList);
            fragment.setTimezone(timezone);
            return fragment;
        }

        @Override
        protected Class<RequestListFragment> initClass() {
            return RequestListFragment.class;
        }

        // builder method(s)
        public Builder connectionList(ArrayList<Connection> connectionList) {
            // Stores the caller's reference, so the fragment and the caller share one list object.
            this.connectionList = connectionList;
            return this;
        }

        public Builder connectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
            this.connectionsSubComponent = connectionsSubComponent;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }

    /**
     * Called by Builder.build before the view and the adapter exist.
     */
    protected void setConnectionList(ArrayList<Connection> connectionList) {
        this.connectionList = connectionList;
    }

    protected void setConnectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
        this.connectionsSubComponent = connectionsSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
