/*
 * Matches users who shake at about the same time and place through a shared realtime database
 * node. connect publishes this user's name, picture, coordinates and timestamp under their id. It
 * listens to the whole node, and on every change it rebuilds the list of other entries that pass
 * the time and distance checks and hands that list to the setter. The returned Completable
 * finishes when the time window ends, or fails when the listener is cancelled, and its doFinally
 * always calls disconnect. disconnect removes the listener and this user's entry. The listener,
 * the user's reference and the cancel subject are shared between connect, startShake and
 * disconnect, and those methods are synchronized on the instance.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Users who shake within the same half minute and one kilometre find each other: each one's place is kept
 * under "shake/{userId}" of the realtime database while connected.
 */
public class ShakeInteractorImpl implements ShakeInteractor {
    private static final String TAG = ShakeInteractorImpl.class.getSimpleName();

    private static final String SHAKE_REFERENCE = "shake";
    /**
     * The same 30 seconds both ends the connection and bounds how far apart two shake timestamps
     * may be.
     */
    private static final long SHAKE_WINDOW_SECONDS = 30L;
    /**
     * A match lies at most this many meters away, as measured by Location.distanceBetween.
     */
    private static final float SHAKE_DISTANCE_METERS = 1000f;

    private final EventInteractor eventInteractor;
    private final DatabaseReference shakeReference;

    /**
     * Set while listening and back to null after disconnect, which is how disconnect knows there
     * is something to remove.
     */
    private ValueEventListener shakeListener;
    private DatabaseReference myShakeReference;
    /**
     * Replaced by each shake. It is volatile because connect reads it inside defer, on whatever
     * thread runs the subscription.
     */
    private volatile CompletableSubject shakeCancelled;

    public ShakeInteractorImpl(EventInteractor eventInteractor, RealTimeManager realTimeManager) {
        this.eventInteractor = eventInteractor;
        this.shakeReference = realTimeManager.getDatabaseReference().child(SHAKE_REFERENCE);
    }

    /**
     * Completes when the shake window is over; the users found so far go to the setter on every change.
     */
    @Override
    public synchronized Completable connect(Location location, OnAsyncSetter<ShakerResultItem> setter) {
        // startShake runs at subscription. defer is needed so shakeCancelled is read after
        // startShake has assigned the new subject; read earlier, the field would still hold the
        // previous subject or null. ambArray settles with whichever finishes first: the timer
        // completing or the subject failing. doFinally then disconnects on completion, error or
        // disposal.
        return Completable.fromAction(() -> startShake(location, setter))
                .andThen(Completable.defer(() -> Completable.ambArray(
                        Completable.timer(SHAKE_WINDOW_SECONDS, TimeUnit.SECONDS), shakeCancelled)))
                .doFinally(this::disconnect);
    }

    @Override
    public synchronized void disconnect() {
        // Each resource is released once and nulled, so calling disconnect again, or with nothing
        // connected, does nothing.
        if (shakeListener != null) {
            shakeReference.removeEventListener(shakeListener);
            shakeListener = null;
        }
        if (myShakeReference != null) {
            // Deleting this user's entry means other shakers stop finding them.
            myShakeReference.removeValue();
            myShakeReference = null;
        }
    }

    private synchronized void startShake(Location location, OnAsyncSetter<ShakerResultItem> setter) {
        // Any earlier shake is torn down first, so only one listener and one published entry exist
        // at a time.
        disconnect();
        // The listener captures this local subject, so a cancellation always fails the shake that
        // registered it.
        CompletableSubject cancelled = CompletableSubject.create();
        shakeCancelled = cancelled;
        User currentUser = SessionManager.getCurrentUser();
        // The timestamp is in seconds since the epoch, the same unit the window check compares.
        long shakeTime = System.currentTimeMillis() / 1000;

        Map<String, Object> shake = new HashMap<>();
        shake.put("user_id", currentUser.getId());
        shake.put("first_name", currentUser.getFirstName());
        shake.put("last_name", currentUser.getLastName());
        shake.put("picture_url", currentUser.getPictureUrl());
        shake.put("latitude", location.getLatitude());
        shake.put("longitude", location.getLongitude());
        shake.put("timestamp", shakeTime);
        // Entries are keyed by user id, so shaking again overwrites this user's entry instead of
        // adding a second one.
        myShakeReference = shakeReference.child(String.valueOf(currentUser.getId()));
        myShakeReference.setValue(shake);

        // The listener watches the whole node. It fires once with the current contents and again
        // on every change, and each time the full result list is rebuilt.
        shakeListener = shakeReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ArrayList<ShakerResultItem> results = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    ShakeUser shakeUser = makeShakeUser(child, currentUser.getId(), location, shakeTime);
                    if (shakeUser != null) results.add(shakeUser);
                }
                // Called on every change, even with an empty list, so the setter always receives
                // the latest full set.
                setter.onListResult(results);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Logger.debug(TAG, "onCancelled() called with: error = [" + error + "]");
                // Failing the subject makes ambArray fail, and doFinally then removes the listener
                // and the entry.
                cancelled.onError(error.toException());
            }
        });
    }

    private static ShakeUser makeShakeUser(DataSnapshot child, long myUserId, Location location, long shakeTime) {
        Object userId = child.child("user_id").getValue();
        Object latitude = child.child("latitude").getValue();
        Object longitude = child.child("longitude").getValue();
        Object timestamp = child.child("timestamp").getValue();
        // Entries with a missing or non-numeric id, coordinate or timestamp are skipped.
        if (!(userId instanceof Number) || !(latitude instanceof Number) || !(longitude instanceof Number) || !(timestamp instanceof Number)) {
            return null;
        }
        // The user's own entry is skipped. For example, with shakeTime 1000, an entry stamped 1025
        // differs by 25 and is kept, while one stamped 1031 differs by 31 and is dropped.
        if (((Number) userId).longValue() == myUserId
                || Math.abs(shakeTime - ((Number) timestamp).longValue()) > SHAKE_WINDOW_SECONDS) {
            return null;
        }
        // distanceBetween writes the distance in meters into element 0 of this array.
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                ((Number) latitude).doubleValue(), ((Number) longitude).doubleValue(), distance);
        if (distance[0] > SHAKE_DISTANCE_METERS) return null;

        // Only the id, names and picture url are filled in. A name or picture field that is
        // missing is set as null.
        User user = User.getUnknownUser(((Number) userId).longValue());
        user.setFirstName((String) child.child("first_name").getValue());
        user.setLastName((String) child.child("last_name").getValue());
        user.setPictureUrl((String) child.child("picture_url").getValue());
        return new ShakeUser(user);
    }

    /**
     * A user found by shaking.
     */
    public static class ShakeUser implements ShakerResultItem {
        private final User user;

        public ShakeUser(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }
}
