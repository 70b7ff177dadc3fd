/*
 * Supplies the connections tab with accepted connections and keeps the list current. On attach it
 * opens a Realm and watches the Connection rows that are not pending, reloading through the
 * connection interactor whenever they change. initItemList, refresh and a completed removal call
 * the same reload. On detach the listener is removed and the Realm closed. Each reload fills the
 * view and then picks the no-data or content state depending on whether the list is empty.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ConnectionsPresenterImpl extends BaseListFragmentPresenterImpl<Connection, ConnectionsView> implements ConnectionsPresenter {

    private final ConnectionInteractor connectionInteractor;
    private final EventInteractor eventInteractor;
    private final MeetingInteractor meetingInteractor;
    /**
     * Open from attachView until detachView; the watched results stay live only while it is open.
     */
    private Realm realm;
    private RealmResults<Connection> connectionRealmResults;

    public ConnectionsPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor eventInteractor, MeetingInteractor meetingInteractor) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
        this.meetingInteractor = meetingInteractor;
    }

    /**
     * A request accepted or a connection removed elsewhere changes the stored accepted connections;
     * the list is loaded again then.
     */
    @Override
    public void attachView(ConnectionsView view, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        // The query keeps rows whose isPending is false, so pending requests fall outside it.
        connectionRealmResults = realm.where(Connection.class).equalTo("isPending", false).findAll();
        // The listener ignores which rows changed and reloads the whole list from the interactor.
        connectionRealmResults.addChangeListener(connections -> executeConnectionList());
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed first, while the Realm is still open; then the Realm is closed,
        // and then the base detach runs.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    private void executeConnectionList() {
        // The Single's list is copied into an ArrayList before it reaches the view.
        addDisposable(connectionInteractor.getWholeAcceptedConnectionList(true)
                .map(ArrayList::new)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connectionList) {
                        super.onSuccess(connectionList);
                        view.fillItemList(connectionList);
                        // Example: zero connections fill an empty list and show no data, while
                        // three connections fill three rows and show content.
                        if (connectionList.isEmpty()) {
                            view.onNoDataState();
                        } else {
                            view.onContentState();
                        }
                    }
                }));
    }

    @Override
    public void initItemList() {
        super.initItemList();
        executeConnectionList();
    }

    @Override
    public void refresh() {
        super.refresh();
        executeConnectionList();
    }

    @Override
    public void removeConnection(long userId) {
        Logger.debug(TAG, "removeConnection() called with: userId = [" + userId + "]");
        addDisposable(connectionInteractor.removeConnection(userId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The list reloads only when removal completes. The error path is not
                        // overridden here, so no reload follows a failure.
                        executeConnectionList();
                    }
                }));
    }
}
