/*
 * Keeps, per user and per watched reference, the time of the last handled change notice in Realm,
 * and passes only newer notices from the realtime database to the caller's getters.
 * addItemChangeListenersCompletable can first work through the notices already waiting. It then
 * reads the stored time again and attaches two child listeners: one on the single-item notices
 * after that time and one on the "all" notice. Both listeners and the initial pass go through
 * handleChange, which compares each notice with the stored time and moves that time on after the
 * getter is done. Each attached listener is recorded with its query in the static
 * CHILD_EVENT_REFERENCES map, so the remove methods can detach it again.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.provider.enums.realtime.RealtimeCommonKeys;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import retrofit2.HttpException;

/**
 * Watches the change notices of the realtime database. Every watched reference keeps its notices
 * under "set": one per changed item in "set/single_item" and one for the whole list in "set/all".
 * A notice is handled once: the time of the last handled notice is kept per user as a UserBoard,
 * and only newer notices are handed to the getters.
 */
public class RealTimeManager {

    private static final String TAG = "RealTimeManager";

    /**
     * The child listeners added for each watched reference, so they can be removed again.
     */
    private static final Map<DatabaseReference, List<ChildEventReference>> CHILD_EVENT_REFERENCES = new HashMap<>();

    /**
     * Root reference of the default FirebaseDatabase instance.
     */
    public DatabaseReference getDatabaseReference() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Yields 0 when no UserBoard exists yet, so the first change query starts at 1 and takes every
     * notice. The Realm read runs on each subscription in its own Realm, which is closed before
     * the value is emitted.
     */
    public static Single<Long> getUserBoardFromLocal(DatabaseReference reference, long userId) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                UserBoard userBoard = RealmInteractorImpl.getAndCopyFromRealmById(realm, UserBoard.class,
                        getUserBoardId(reference, userId));
                return userBoard != null ? userBoard.getTimestamp() : 0L;
            }
        });
    }

    public static void setUserBoardToLocal(DatabaseReference reference, long lastUpdatedAt, long userId) {
        // Writes synchronously and replaces any board with the same id, so the last call wins
        // whatever time it carries.
        RealmInteractorImpl.copyToRealmOrUpdateSync(new UserBoard(getUserBoardId(reference, userId), lastUpdatedAt));
    }

    private static String getUserBoardId(DatabaseReference reference, long userId) {
        // The reference's text, BOARD and the user id, joined by DELIMITER, give each user a
        // separate board on each reference, so two users on one device never share a time.
        return reference.toString() + RealtimeCommonKeys.DELIMITER + RealtimeCommonKeys.BOARD
                + RealtimeCommonKeys.DELIMITER + userId;
    }

    /**
     * Fails with a NullPointerException when the snapshot holds no value.
     */
    public static <T> Single<T> getObject(DataSnapshot dataSnapshot, Class<T> valueType) {
        return Single.fromCallable(() -> dataSnapshot.getValue(valueType));
    }

    /**
     * An item that is gone from the backend needs no more updating: its notice counts as handled.
     */
    public static boolean isAcceptableError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // Any other HTTP code, and any error that is not an HttpException, is not accepted and
            // keeps the notice unhandled.
            return code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_GONE;
        }
        return false;
    }

    public static Completable addItemChangeListenersCompletable(DatabaseReference reference, Class<?> itemClass,
                                                                @Nullable OnAsyncGetter<Completable, RealTime> listAsyncGetter,
                                                                @Nullable OnAsyncGetter<Completable, RealTime> itemAsyncGetter,
                                                                User user, boolean initial) {
        // Same as the generic overload with RealTime as the notice type.
        return addItemChangeListenersCompletable(reference, itemClass, RealTime.class, listAsyncGetter, itemAsyncGetter,
                user, initial);
    }

    /**
     * listAsyncGetter handles the notice of the whole list, itemAsyncGetter the notice of one
     * item; where one of them is null the other handles both. With initial, the notices that are
     * already waiting are handled before the Completable completes; otherwise the listeners handle
     * them as they arrive.
     */
    public static <T extends RealTime> Completable addItemChangeListenersCompletable(DatabaseReference reference, Class<?> itemClass,
                                                                                     Class<T> realTimeClass,
                                                                                     @Nullable OnAsyncGetter<Completable, T> listAsyncGetter,
                                                                                     @Nullable OnAsyncGetter<Completable, T> itemAsyncGetter,
                                                                                     User user, boolean initial) {
        // The id is read once, so the listeners keep working for this user even if the caller's
        // User object changes later.
        final long userId = user.getId();
        // Each getter falls back to the other: given only itemAsyncGetter, the "all" notice also
        // goes to it.
        final OnAsyncGetter<Completable, T> listGetter = listAsyncGetter != null ? listAsyncGetter : itemAsyncGetter;
        final OnAsyncGetter<Completable, T> itemGetter = itemAsyncGetter != null ? itemAsyncGetter : listAsyncGetter;
        // After the fallback this is null only when both getters are null; the error is returned
        // as a failing Completable rather than thrown.
        if (itemGetter == null) {
            return Completable.error(new IllegalArgumentException("addItemChangeListenersCompletable: no getter for " + itemClass));
        }
        // The snapshot's children come in the query's order by LAST_UPDATED_AT, and concat handles
        // them one after another, so each handleChange reads the time left by the one before. If
        // one fails, the whole Completable fails and no listener is attached.
        Completable waitingChanges = initial
                ? getUserBoardFromLocal(reference, userId)
                .flatMap(lastUpdatedAt -> readSingleValue(getChangeQuery(reference, lastUpdatedAt)))
                .flatMapCompletable(dataSnapshot -> {
                    List<Completable> changeList = new ArrayList<>();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        changeList.add(handleChange(reference, child, realTimeClass, itemGetter, userId));
                    }
                    return Completable.concat(changeList);
                })
                : Completable.complete();
        // The stored time is read again after the initial pass, so the listener query starts past
        // it: for example, if the pass handled notices up to 1500, the query starts at 1501.
        return waitingChanges
                .andThen(getUserBoardFromLocal(reference, userId))
                .flatMapCompletable(lastUpdatedAt -> Completable.fromAction(() -> {
                    Logger.debug(TAG, "addItemChangeListenersCompletable: " + itemClass.getSimpleName() + " " + reference);
                    // Firebase calls onChildAdded for every child that already matches when a
                    // listener is attached. With initial false, this is how the waiting notices
                    // get handled.
                    addChildEventReference(reference, getChangeQuery(reference, lastUpdatedAt),
                            getChildEventListener(reference, realTimeClass, itemGetter, userId));
                    // The "all" notice uses the same stored time as the item notices, so it
                    // reaches its getter only when it is newer than every notice handled so far.
                    // Each call adds two more entries to this reference's list.
                    addChildEventReference(reference, reference.child(RealtimeCommonKeys.SET).orderByKey().equalTo(RealtimeCommonKeys.ALL),
                            getChildEventListener(reference, realTimeClass, listGetter, userId));
                }));
    }

    /**
     * All map access goes through synchronized static methods, so it locks on the class. Passing
     * false leaves the list in the map, which removeChildEventDependentReferences needs while it
     * walks the key set.
     */
    public static synchronized void removeChildEventReference(DatabaseReference reference, boolean removeFromReferences) {
        List<ChildEventReference> childEventReferences = CHILD_EVENT_REFERENCES.get(reference);
        if (childEventReferences != null) {
            for (ChildEventReference childEventReference : childEventReferences) {
                childEventReference.query.removeEventListener(childEventReference.childEventListener);
            }
            if (removeFromReferences) {
                CHILD_EVENT_REFERENCES.remove(reference);
            }
        }
    }

    /**
     * Removes the listeners of every reference below the event's event-dependent node, in every
     * version of it.
     */
    public static synchronized void removeChildEventDependentReferences(long eventId) {
        // The DELIMITER at both ends keeps event 12 from matching a reference under event 123.
        // Adding DELIMITER to the reference text at the check below also matches a reference that
        // ends at the event id itself.
        String eventDependentPath = RealtimeCommonKeys.DELIMITER + RealtimeCommonKeys.EVENT_DEPENDENT
                + RealtimeCommonKeys.DELIMITER + eventId + RealtimeCommonKeys.DELIMITER;
        Iterator<DatabaseReference> iterator = CHILD_EVENT_REFERENCES.keySet().iterator();
        while (iterator.hasNext()) {
            DatabaseReference reference = iterator.next();
            if ((reference.toString() + RealtimeCommonKeys.DELIMITER).contains(eventDependentPath)) {
                removeChildEventReference(reference, false);
                // Removing the key through the iterator avoids the ConcurrentModificationException
                // that a map remove would cause during the loop.
                iterator.remove();
            }
        }
    }

    /**
     * The pair is recorded before the listener is added, because removal later has to use the same
     * query object.
     */
    private static synchronized void addChildEventReference(DatabaseReference reference, Query query, ChildEventListener childEventListener) {
        List<ChildEventReference> childEventReferences = CHILD_EVENT_REFERENCES.get(reference);
        if (childEventReferences == null) {
            childEventReferences = new ArrayList<>();
            CHILD_EVENT_REFERENCES.put(reference, childEventReferences);
        }
        childEventReferences.add(new ChildEventReference(query, childEventListener));
        query.addChildEventListener(childEventListener);
    }

    /**
     * startAt also drops children that have no LAST_UPDATED_AT, since Firebase sorts null values
     * first.
     */
    private static Query getChangeQuery(DatabaseReference reference, long lastUpdatedAt) {
        // Plus one to skip the notice that is already handled
        return reference.child(RealtimeCommonKeys.SET).child(RealtimeCommonKeys.SINGLE_ITEM)
                .orderByChild(RealtimeCommonKeys.LAST_UPDATED_AT).startAt(lastUpdatedAt + 1.0);
    }

    private static Single<DataSnapshot> readSingleValue(Query query) {
        // Turns a one-shot read into a Single. The emitter is checked so that nothing is emitted
        // once the Single is disposed; a DatabaseError is emitted as its DatabaseException.
        return Single.create(emitter -> query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!emitter.isDisposed()) emitter.onSuccess(dataSnapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (!emitter.isDisposed()) emitter.onError(databaseError.toException());
            }
        }));
    }

    /**
     * A notice not newer than the user's board is skipped. The board moves on only when the getter
     * completed (or the item is gone).
     */
    private static <T extends RealTime> Completable handleChange(DatabaseReference reference, DataSnapshot dataSnapshot,
                                                                 Class<T> realTimeClass, OnAsyncGetter<Completable, T> getter,
                                                                 long userId) {
        // The stored time is read when each notice is handled, not once for the whole batch, so a
        // notice that arrives twice (added, then changed, or in the initial pass and then from a
        // listener) finds the time moved by its first handling and is skipped.
        return getUserBoardFromLocal(reference, userId)
                .flatMapCompletable(lastUpdatedAt -> getObject(dataSnapshot, realTimeClass)
                        .flatMapCompletable(realTime -> {
                            // With a stored time of 1500, a notice at 1500 is skipped and one at
                            // 1501 goes to the getter.
                            if (realTime.getLastUpdatedAt() <= lastUpdatedAt) {
                                return Completable.complete();
                            }
                            // Any other getter error reaches the subscriber and leaves the stored
                            // time where it was, so the notice comes up again on the next pass or
                            // listener attach.
                            return getter.onGet(realTime)
                                    .onErrorResumeNext(throwable -> isAcceptableError(throwable)
                                            ? Completable.complete() : Completable.error(throwable))
                                    .doOnComplete(() -> setUserBoardToLocal(reference, realTime.getLastUpdatedAt(), userId));
                        }));
    }

    private static <T extends RealTime> ChildEventListener getChildEventListener(DatabaseReference reference, Class<T> realTimeClass,
                                                                                 OnAsyncGetter<Completable, T> getter, long userId) {
        // Only added and changed children count as notices; a removed or moved child changes
        // nothing.
        return new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onChange(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onChange(snapshot);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Logger.e(TAG, "onCancelled: " + reference, error.toException());
            }

            private void onChange(DataSnapshot snapshot) {
                // The Disposable is not kept, so detaching the listener does not stop a handling
                // that has already started. Failures are only logged, and the stored time stays
                // put.
                handleChange(reference, snapshot, realTimeClass, getter, userId)
                        .subscribeOn(Schedulers.single())
                        .subscribe(() -> Logger.debug(TAG, "onChange: handled: " + snapshot.getKey()),
                                throwable -> Logger.e(TAG, "onChange: " + reference, throwable));
            }
        };
    }

    /**
     * Keeps each listener with the query it was added to, because removeEventListener is called on
     * that query.
     */
    private static class ChildEventReference {
        private final Query query;
        private final ChildEventListener childEventListener;

        ChildEventReference(Query query, ChildEventListener childEventListener) {
            this.query = query;
            this.childEventListener = childEventListener;
        }
    }
}
