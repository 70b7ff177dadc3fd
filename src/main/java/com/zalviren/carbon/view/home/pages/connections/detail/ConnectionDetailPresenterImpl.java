/*
 * Shows one connection and keeps it current. attachView opens a Realm, and executeConnection
 * fetches the connection through the interactor. It then queries that Realm for rows with the same
 * id and registers a change listener on them. Each change schedules a delayed re-read that calls
 * view.setupView again. detachView removes the listener and closes the Realm, so executeConnection
 * must run between attach and detach. Event bus handlers can drop the listener or close the screen
 * when the shown connection is removed, and the chat actions only post bus events.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.app.Activity;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConnectionDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<ConnectionDetailView> implements ConnectionDetailPresenter {

    private final ConnectionInteractor connectionInteractor;
    private final EventInteractor eventInteractor;
    /**
     * Realm opened in attachView and closed in detachView; fetchConnectionList queries it, so it
     * must already be open when executeConnection runs.
     */
    private Realm realm;
    /**
     * Id from the latest executeConnection call, compared against removed connections in
     * handleUpdateConnectionEvent; it stays 0 until the first call.
     */
    private long connectionId;
    /**
     * Live query results whose change listener drives executeConnectionUpdate; null until
     * executeConnection has queried once.
     */
    private RealmResults<Connection> connectionRealmResults;

    public ConnectionDetailPresenterImpl(ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
        this.connectionInteractor = connectionInteractor;
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(ConnectionDetailView view, CompositeDisposable compositeDisposable) {
        // A new Realm is opened on each attach, and the matching detachView closes it before the
        // base detach runs.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    // Reloads the connection from a fresh Realm instance after a short delay, replacing any pending update
    private synchronized void executeConnectionUpdate(long connectionId) {
        clearUpdateItemDisposable();
        // The 500 ms timer fires on the main thread, so the read and view.setupView happen there,
        // and with the earlier clear, a listener firing again inside the window restarts the wait.
        addUpdateItemDisposable(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Single.<Connection>create(e -> {
                    // Uses its own Realm, closed by try-with-resources, rather than the field; a
                    // missing row becomes an error rather than a null success.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        Connection connection = ConnectionHelper.getConnectionByUserId(realm, connectionId);
                        if (connection != null) {
                            e.onSuccess(connection);
                        } else {
                            e.onError(new NullPointerException("Couldn't fetch connection from local by id: " + connectionId));
                        }
                    }
                }))
                .subscribeWith(new FrameSingleObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        view.setupView(connection);
                    }
                }));
    }

    @Override
    public void blockConnection(long connectionId) {
        // The screen leaves through activityBackPress only after removal completes, so a failed
        // removal keeps it open.
        addDisposable(connectionInteractor
                .removeConnection(connectionId)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.activityBackPress();
                    }
                }));
    }

    @Override
    public void checkEventListTogether(Connection connection) {
        // Copies the shared events into a list and splits it, keeping order: community events go
        // to one list and all others to the second; for example [A community, B, C community]
        // gives community [A, C] and events [B], and no events gives two empty lists.
        addDisposable(Single
                .fromCallable(() -> new ArrayList<>(connection.getEventsTogether()))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Event>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Event> events) {
                        super.onSuccess(events);
                        ArrayList<Event> eventsList = new ArrayList<>();
                        ArrayList<Event> communityList = new ArrayList<>();
                        for (Event ev : events) {
                            if (EventHelper.isEventCommunity(ev)) {
                                communityList.add(ev);
                            } else {
                                eventsList.add(ev);
                            }
                        }
                        view.fillCommunityListTogether(communityList);
                        view.fillEventListTogether(eventsList);
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed before their Realm is closed, and both happen before the base
        // detach.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public synchronized void executeConnection(long connectionId) {
        Logger.debug(TAG, "executeConnection() called with: connectionId = [" + connectionId + "]");
        // Stored before the async load starts, so a removal event is matched against the newest
        // requested id even while loading.
        this.connectionId = connectionId;

        // Drops listeners from an earlier load so repeated calls don't stack listeners that each
        // trigger reloads.
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);

        addDisposable(connectionInteractor
                .getConnection(connectionId)
                .flatMap(connection -> fetchConnectionList(connectionId)
                        .flatMap(connectionRealmResults -> {
                            this.connectionRealmResults = connectionRealmResults;
                            // Every later change to the matching rows schedules a delayed reload
                            // for this id.
                            connectionRealmResults.addChangeListener(connections -> {
                                Logger.debug(TAG, "onChange() called with: connections = [" + connections + "]");
                                executeConnectionUpdate(connectionId);
                            });
                            return Single.just(connection);
                        })
                )
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(view, true) {

                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        view.setupView(connection);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, from the fetch or the local query, shows the generic retry
                        // message.
                        view.onErrorState(ResourceHelper.getString(R.string.please_try_again));
                    }
                }));
    }

    private Single<RealmResults<Connection>> fetchConnectionList(long connectionId) {
        // Emits the live results even when no row has this id, in which case they are empty; the
        // Realm field must be open.
        return Single.create(e -> e.onSuccess(realm
                .where(Connection.class)
                .equalTo("id", connectionId)
                .findAll()));
    }

    @Override
    public void exportConnection(Activity activity, User user) {
        // The view shows a success dialog built from the exported contact.
        addDisposable(ConnectionHelper
                .exportConnection(activity, user)
                .subscribeWith(new WorkerDisposableSingleObserver<ConnectionHelper.ConnectionContact>(view, true) {

                    @Override
                    public void onSuccess(ConnectionHelper.ConnectionContact connectionContact) {
                        super.onSuccess(connectionContact);
                        view.showExportConnectionSuccessDialog(connectionContact);
                    }
                }));
    }

    /**
     * Lets other code stop this screen's live reloads without detaching the presenter.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(connectionRealmResults);
    }

    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent){
        // Only a removal of the connection currently shown closes the screen; other updates and
        // other ids are ignored.
        if (updateConnectionEvent.isRemoved()){
            Connection connection = updateConnectionEvent.getObject();

            if (connection != null && connection.getId() == connectionId){
                view.removeSelf();
            }
        }
    }

    @Override
    public void messageConnection(long connectionId) {
        Logger.debug(TAG, "messageConnection() called with: connectionId = [" + connectionId + "]");
        // Chat actions only post a bus event for the participant id, and the two methods below add
        // an action string to the same event.
        BasePresenterImpl.eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId));
    }

    @Override
    public void requestMeeting(long connectionId) {
        Logger.debug(TAG, "requestMeeting() called with: connectionId = [" + connectionId + "]");
        BasePresenterImpl.eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId, "PROPOSE_MEETING"));
    }

    @Override
    public void sendVideoChatRequest(long connectionId) {
        Logger.debug(TAG, "sendVideoChatRequest() called with: connectionId = [" + connectionId + "]");
        BasePresenterImpl.eventBusManager.post(new OpenChatForParticipantIdEvent(connectionId, "REQUEST_VIDEO_CHAT"));
    }

    @Override
    public void updateBookmarkStatus(long connectionId, boolean isBookmark) {
        // No success handler is attached, so the shown data changes only through the Realm
        // listener, if the local row is updated.
        addDisposable(connectionInteractor
                .updateBookmarkStatus(connectionId, isBookmark)
                .subscribeWith(new WorkerDisposableSingleObserver(view, true)));
    }

    @Override
    public void updateNote(long connectionId, String note) {
        addDisposable(connectionInteractor
                .updateNote(connectionId, note)
                .subscribeWith(new WorkerDisposableSingleObserver(view, true)));
    }
}
