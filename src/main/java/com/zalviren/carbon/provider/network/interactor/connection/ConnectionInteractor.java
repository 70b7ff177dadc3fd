/*
 * Contract for connections between users: one connection by user id, incoming ones read from a
 * supplied Realm, and whole accepted, incoming or outgoing lists with a flag for announcing the
 * update. It also covers add, remove, bookmark and note changes, each answering with the
 * connection or a completion.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.model.entity.Connection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public interface ConnectionInteractor {

    Single<Connection> getConnection(long userId);

    Single<RealmResults<Connection>> getIncomingConnections(Realm realm);

    Single<List<Connection>> getWholeAcceptedConnectionList(boolean notifyListUpdate);

    Single<List<Connection>> getWholeIncomingConnectionList();

    Single<List<Connection>> getWholeIncomingConnectionList(boolean notifyListUpdate);

    Single<List<Connection>> getWholeOutgoingConnectionList(boolean notifyListUpdate);

    Single<Connection> addConnection(long userId);

    Completable removeConnection(long userId);

    Single<Connection> updateBookmarkStatus(long userId, boolean isBookmark);

    Single<Connection> updateNote(long userId, String note);
}
