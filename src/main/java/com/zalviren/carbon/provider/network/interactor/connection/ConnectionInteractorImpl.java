/*
 * Turns the connection endpoints into local Connection objects. Each remote call first resolves
 * the service from a supplied Single, converts the JSON:API result with makeConnection and passes
 * it through ConnectionHelper before emitting. Whole lists are fetched page by page through
 * MoshiHelper's paging and may post a list update event when done, while a single read falls back
 * to the stored copy when offline. Removal runs the remote call first and only then deletes the
 * local copy in a Realm transaction.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.model.request.ConnectionRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInteractorImpl implements ConnectionInteractor {
    private static final String TAG = ConnectionInteractorImpl.class.getSimpleName();

    /**
     * %1$s takes the status, so accepted gives v4/connections?status=accepted.
     */
    private static final String CONNECTION_LIST_URL = "v4/connections?status=%1$s";

    /**
     * Resolved inside each chain through flatMap, so no call touches the service before the
     * returned Single is subscribed.
     */
    private final Single<ConnectionService> connectionServiceSingle;
    private final MeetingInteractor meetingInteractor;
    private final RealTimeManager realTimeManager;

    public ConnectionInteractorImpl(Single<ConnectionService> connectionServiceSingle, MeetingInteractor meetingInteractor,
                                    RealTimeManager realTimeManager) {
        this.connectionServiceSingle = connectionServiceSingle;
        this.meetingInteractor = meetingInteractor;
        this.realTimeManager = realTimeManager;
    }

    //region private
    /**
     * Connections are kept under the other user's id, whichever side sent the request.
     */
    private static Connection makeConnection(ConnectionJsonApi connectionJsonApi) {
        Connection connection = Connection.fromConnectionJsonApi(connectionJsonApi);
        User currentUser = SessionManager.getCurrentUser();
        // With no current user, isSourceMyself is false and the id becomes the source id; with
        // current user 7, source 7 and target 12 give true and id 12, while source 12 and target 7
        // give false and id 12.
        boolean isSourceMyself = currentUser != null && currentUser.getId() == connection.getSourceId();
        connection.setSourceMyself(isSourceMyself);
        connection.setId(isSourceMyself ? connection.getTargetId() : connection.getSourceId());
        // A connection without its user gets a placeholder user built for the same id, so every
        // connection returned here has a user.
        if (connection.getUser() == null) {
            connection.setUser(User.getUnknownUser(connection.getId()));
        }
        return connection;
    }

    private Single<Connection> handleConnectionResponse(CarbonObjectDocument<ConnectionJsonApi> document) {
        // fromCallable defers conversion and loading until subscription, and an exception thrown
        // there reaches the subscriber as an error instead of escaping flatMap.
        return Single.fromCallable(() -> ConnectionHelper.loadConnection(makeConnection(document.get()), true, true, true, true));
    }

    private Single<List<Connection>> getWholeConnectionList(String status, boolean notifyListUpdate) {
        // Uses the paging without keepQuery, so the status parameter is on the first request only
        // and next links are used as the server sends them.
        return MoshiHelper.getInstance().getResourceListRecursion(String.format(CONNECTION_LIST_URL, status),
                new OnAsyncGetter<Single<CarbonArrayDocument<ConnectionJsonApi>>, String>() {
                    @Override
                    public Single<CarbonArrayDocument<ConnectionJsonApi>> onGet(String url) {
                        // Every page, first or next, is requested through the same service method
                        // with the whole URL; singleOrError turns its Observable into a Single.
                        return connectionServiceSingle.flatMap(connectionService -> connectionService.getConnectionList(url).singleOrError());
                    }
                })
                .flatMap(connectionJsonApiList -> {
                    // Pages are converted only once the last one is in, then loaded together in
                    // one loadConnectionList call.
                    List<Connection> connections = new ArrayList<>();
                    for (ConnectionJsonApi connectionJsonApi : connectionJsonApiList) {
                        connections.add(makeConnection(connectionJsonApi));
                    }
                    return Single.just(ConnectionHelper.loadConnectionList(connections, true, true, true, true));
                })
                .flatMap(connections -> {
                    Logger.debug(TAG, "getWholeConnectionList: " + status + ": " + connections.size());
                    // The list event is posted only when asked and only after the whole list has
                    // been fetched and loaded; a failure at any earlier step posts nothing.
                    if (notifyListUpdate) {
                        BasePresenterImpl.getEventBusManager().post(new UpdateConnectionListEvent());
                    }
                    return Single.just(connections);
                });
    }
    //endregion

    @Override
    public Single<Connection> getConnection(long userId) {
        return connectionServiceSingle.flatMap(connectionService -> connectionService.getConnection(userId).singleOrError())
                .flatMap(this::handleConnectionResponse)
                .onErrorResumeNext(error -> {
                    // offline, the stored connection stands in
                    if (OfflineErrorManager.isOfflineError(error)) {
                        // Only offline errors fall back, and only when a local copy exists for
                        // this user id; server refusals and offline misses still fail.
                        Connection connection = ConnectionHelper.getConnectionByUserId(userId);
                        if (connection != null) return Single.just(connection);
                    }
                    return Single.error(error);
                });
    }

    @Override
    public Single<RealmResults<Connection>> getIncomingConnections(Realm realm) {
        // Reads the local store only, for pending connections this user did not send. The field
        // names are strings, so renaming those Connection fields breaks this query at run time;
        // Realm objects are bound to their thread, so this must be subscribed on the thread that
        // owns realm.
        return Single.fromCallable(() -> realm.where(Connection.class)
                .equalTo("isPending", true)
                .equalTo("isSourceMyself", false)
                .findAll());
    }

    @Override
    public Single<List<Connection>> getWholeAcceptedConnectionList(boolean notifyListUpdate) {
        return getWholeConnectionList("accepted", notifyListUpdate);
    }

    @Override
    public Single<List<Connection>> getWholeIncomingConnectionList() {
        // Defaults to posting the list update event.
        return getWholeIncomingConnectionList(true);
    }

    @Override
    public Single<List<Connection>> getWholeIncomingConnectionList(boolean notifyListUpdate) {
        return getWholeConnectionList("incoming", notifyListUpdate);
    }

    @Override
    public Single<List<Connection>> getWholeOutgoingConnectionList(boolean notifyListUpdate) {
        return getWholeConnectionList("outgoing", notifyListUpdate);
    }

    /**
     * The answer passes through handleConnectionResponse, so the emitted Connection is keyed by
     * the other user's id like every fetched one.
     */
    @Override
    public Single<Connection> addConnection(long userId) {
        // sends a request, or accepts the one this user sent
        return connectionServiceSingle.flatMap(connectionService -> connectionService.addConnection(new ConnectionRequest(userId)).singleOrError())
                .flatMap(this::handleConnectionResponse);
    }

    /**
     * andThen starts the local transaction only after the server call succeeds; if that call
     * fails, the stored connection stays and no event is posted.
     */
    @Override
    public Completable removeConnection(long userId) {
        // declines, withdraws or removes, then drops the local copy
        return connectionServiceSingle.flatMap(connectionService -> connectionService.removeConnection(userId).singleOrError())
                .ignoreElement()
                .andThen(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                    @Override
                    public void onObjectResult(Realm realm) {
                        // Looks up by the other user's id, the key makeConnection stores
                        // connections under; with no local copy nothing is deleted and no event is
                        // posted.
                        Connection connection = RealmInteractorImpl.getRealmObjectById(realm, Connection.class, userId);
                        if (connection != null) {
                            Connection removedConnection = new Connection();
                            removedConnection.setId(userId);
                            // The user is copied out of Realm before deleteCascade, since a
                            // deleted managed object can no longer be read; the event carries this
                            // unmanaged Connection, holding only the id and that user.
                            removedConnection.setUser(realm.copyFromRealm(connection).getUser());
                            RealmInteractorImpl.deleteCascade(realm, connection);
                            BasePresenterImpl.getEventBusManager().post(new UpdateConnectionEvent(removedConnection, true));
                        }
                    }
                }));
    }

    @Override
    public Single<Connection> updateBookmarkStatus(long userId, boolean isBookmark) {
        // The request is built from the boolean alone; the answer goes through the same conversion
        // and loading as a fetched connection.
        return connectionServiceSingle.flatMap(connectionService -> connectionService.updateConnection(userId, new ConnectionRequest(isBookmark)).singleOrError())
                .flatMap(this::handleConnectionResponse);
    }

    @Override
    public Single<Connection> updateNote(long userId, String note) {
        // Same path as the bookmark update, with the request built from the note text.
        return connectionServiceSingle.flatMap(connectionService -> connectionService.updateConnection(userId, new ConnectionRequest(note)).singleOrError())
                .flatMap(this::handleConnectionResponse);
    }
}
