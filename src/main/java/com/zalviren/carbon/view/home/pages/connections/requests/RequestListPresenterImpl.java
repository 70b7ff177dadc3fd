/*
 * Loads incoming connection requests as Realm results, copies them into a plain list and hands
 * that list to the view, then keeps it current. One Realm instance, opened in attachView and
 * closed in detachView, serves every query and copy. A change listener on the stored results
 * triggers a delayed reload, while event-bus events either remove that listener or apply a single
 * connection update. initItemList does the first load and registers the listener, refresh fetches
 * the whole list from the back end and then reloads, and addConnection and removeConnection send
 * the user's actions. Each reload clears the list-operations disposables before waiting 750 ms and
 * querying again.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RequestListPresenterImpl extends BaseListFragmentPresenterImpl<Connection, RequestListView> implements RequestListPresenter {
    private ConnectionInteractor connectionInteractor;
    private EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView. Every query, copy and helper call in this
     * presenter uses this one instance.
     */
    private Realm realm;
    /**
     * Replaced on every fetchIncomingConnections, so the listener can later be removed from the
     * same results object.
     */
    private RealmResults<Connection> connectionRealmResults;
    /**
     * Any change to the stored results schedules a reload that does not show a loading state.
     */
    private final RealmChangeListener<RealmResults<Connection>> connectionsRealmChangeListener = new RealmChangeListener<RealmResults<Connection>>() {
        @Override
        public void onChange(@NonNull RealmResults<Connection> connectionRealmResults) {
            Logger.debug(TAG, "onChange() called with: connections = [" + connectionRealmResults + "]");
            executeListUpdate();
        }
    };

    /*******************************************************************************
     * Private
     ******************************************************************************/

    private synchronized void executeListUpdate() {
        executeListUpdate(false);
    }

    private synchronized void executeListUpdate(boolean showLoading) {
        // Clears pending list operations before scheduling the new delayed reload.
        clearListOperationsDisposable();
        // short delay before reloading the list
        Completable delay = Completable.timer(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
        Single<ArrayList<Connection>> operation = delay
                .andThen(connectionInteractor.getIncomingConnections(realm))
                .flatMap(connectionRealmResults -> {
                    // The results are copied into an ArrayList with the same Realm instance before
                    // they reach the view.
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connectionRealmResults));
                });
        addListOperationsDisposable(operation
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, true) {
                    @Override
                    protected void onStart() {
                        // The base onStart runs only when showLoading is true. Reloads from the
                        // change listener skip it, and the reload after refresh runs it.
                        if (showLoading) {
                            super.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<Connection> connectionArrayList) {
                        super.onSuccess(connectionArrayList);
                        view.fillItemList(connectionArrayList);
                    }
                }));
    }

    /*******************************************************************************
     * Protected
     ******************************************************************************/
    @Override
    public void attachView(RequestListView baseView, CompositeDisposable compositeDisposable) {
        // The Realm instance is set before the base class receives the view.
        realm = Realm.getDefaultInstance();
        super.attachView(baseView, compositeDisposable);
    }

    /*******************************************************************************
     * Public
     ******************************************************************************/

    public RequestListPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
    }

    private void addConnectionListChangeListener() {
        // Before the first fetch this is null, and then nothing is registered.
        if (connectionRealmResults != null) {
            connectionRealmResults.addChangeListener(connectionsRealmChangeListener);
        }
    }

    // fetch incoming connection requests
    private Single<ArrayList<Connection>> fetchIncomingConnections() {
        Logger.debug(TAG, "fetchIncomingConnections() called");
        // remove change listener
        removeConnectionListChangeListener();
        return connectionInteractor.getIncomingConnections(realm)
                .flatMap(connectionRealmResults -> {
                    // save results reference
                    this.connectionRealmResults = connectionRealmResults;
                    // add listener
                    addConnectionListChangeListener();
                    return Single.just(this.connectionRealmResults);
                })
                .flatMap(connectionRealmResults -> {
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, connectionRealmResults));
                });
    }

    private void removeConnectionListChangeListener() {
        // remove change listeners
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
    }

    @Override
    public void addConnection(long userId) {
        Logger.debug(TAG, "addConnection() called with: userId = [" + userId + "]");
        // CALL
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void detachView(boolean retainInstance) {
        // remove all change listener
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    /*******************************************************************************
     * Subscribe
     ******************************************************************************/
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // remove change listener
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(final UpdateConnectionEvent updateConnectionEvent) {
        Logger.debug(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
        // item
        Connection connection = updateConnectionEvent.getObject();
        if (connection != null) {
            long userId = connection.getUser().getId();
            boolean isRemoved = updateConnectionEvent.isRemoved();
            // For example, an accepted update (pending false, removed false) gives isConnected
            // true and a forced update. A pending, unremoved update gives false for both, so the
            // update is not forced.
            boolean isConnected = !connection.isPending() && !isRemoved;
            // The attendee interaction for this user is updated through the helper and the event
            // bus before the view is touched.
            AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.eventBusManager, userId);
            // The fragment returns true when the item was removed, and the full list is then
            // reloaded after the usual delay.
            if (view.updateItem(connection, isConnected || isRemoved)) {
                executeListUpdate();
            }
        }
    }

    /*******************************************************************************
     * Override
     ******************************************************************************/
    @Override
    public void initItemList() {
        super.initItemList();
        // The first load goes through fetchIncomingConnections, which also registers the change
        // listener on the new results.
        addDisposable(fetchIncomingConnections()
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true, false) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connections) {
                        super.onSuccess(connections);
                        // set list
                        view.fillItemList(connections);
                    }
                }));
    }

    @Override
    public void refresh() {
        super.refresh();
        // back-end
        addDisposable(connectionInteractor.getWholeIncomingConnectionList()
                .ignoreElement()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        executeListUpdate(true);
                    }
                }));
    }


    @Override
    public void removeConnection(long rawUserId) {
        Logger.debug(TAG, "removeConnection() called with: userId = [" + rawUserId + "]");
        // validate
        boolean isActionCompleted = true;
        // The server removal is requested only when a local connection row exists for this user
        // id.
        Connection connection = ConnectionHelper.getConnectionByUserId(realm, rawUserId);
        if (connection != null) {
            // CALL
            addDisposable(connectionInteractor.removeConnection(rawUserId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        } else {
            // Otherwise success means the helper returned non-null. For example, no connection and
            // a null return shows the "please try again" snackbar.
            isActionCompleted = AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.eventBusManager, rawUserId) != null;
        }
        // display error
        if (!isActionCompleted) {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
}
