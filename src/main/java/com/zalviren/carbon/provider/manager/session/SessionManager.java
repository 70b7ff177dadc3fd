/*
 * A Realm model that stores the API token and the signed-in user under one fixed primary key,
 * together with the session's load and clear tasks. The injected instance copies the stored row
 * when it is built and again in loadSession. setUserAsync loads the user through the
 * RealmInteractor and then overwrites that row. clearSessionTask signs out, ignoring errors from
 * sign-out and telemetry so the clearing always goes on. It then clears the review state, posts
 * ClearSessionEvent, deletes all Realm data and blanks the injected instance.
 */
package com.zalviren.carbon.provider.manager.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.UpdateFirebaseAuthStateListenerEvent;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The signed-in session: the API token and the user, kept as the one SessionManager row in Realm.
 * The injected instance mirrors that row; the static getters read the row itself.
 */
@RealmClass
public class SessionManager implements RealmModel {

    private static final String TAG = "SessionManager";
    /**
     * Every write uses this id, so copyToRealmOrUpdate always replaces the one session row instead
     * of adding another.
     */
    private static final long SESSION_ID = 1L;

    @PrimaryKey
    private long id = SESSION_ID;
    private String token;
    private User user;

    /**
     * Not stored by Realm. It is null in copies read from Realm and in instances made with the
     * no-argument constructor, so only the injected instance can run setUserAsync.
     */
    @Ignore
    private RealmInteractor realmInteractor;

    /**
     * Realm needs a public no-argument constructor for its model classes.
     */
    public SessionManager() {
    }

    public SessionManager(RealmInteractor realmInteractor) {
        this.realmInteractor = realmInteractor;
        // The injected instance starts from the stored session, if there is one.
        SessionManager storedSession = getInstance();
        // The stored row is read at construction, on the calling thread.
        if (storedSession != null) {
            token = storedSession.getToken();
            user = storedSession.getUser();
        }
    }

    /**
     * An unmanaged copy of the stored session, null when nobody is signed in.
     */
    @Nullable
    public static SessionManager getInstance() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // With a single row under SESSION_ID, the last object is that session row. The Realm
            // is closed when the try block ends.
            return RealmInteractorImpl.copyObjectProperties(realm,
                    RealmInteractorImpl.getLastObject(realm, SessionManager.class));
        }
    }

    public static User getCurrentUser() {
        SessionManager session = getInstance();
        // Null when no session is stored.
        return session != null ? session.getUser() : null;
    }

    public static Single<User> getCurrentUserAsync() {
        // RxJava 3 fails a fromCallable that returns null, so this errors with a
        // NullPointerException when nobody is signed in.
        return Single.fromCallable(SessionManager::getCurrentUser);
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public Single<User> getUserAsync() {
        // Emits the in-memory user, not the stored row; with no user it fails in the same way as
        // getCurrentUserAsync.
        return Single.fromCallable(() -> user);
    }

    /**
     * Stores the user (and the API token it carries; a user without one keeps the session's token)
     * as the session user and emits it.
     */
    public Single<User> setUserAsync(User user) {
        // loadUser runs first; if it fails, nothing is written and the fields keep their old
        // values.
        return realmInteractor.loadUser(user)
                .andThen(Single.fromCallable(() -> {
                    // A user whose token is null or empty keeps the token the session already had.
                    if (TextUtilsFrame.isNotEmpty(user.getToken())) {
                        token = user.getToken();
                    }
                    this.user = user;

                    // A fresh object carries the default id SESSION_ID, so the write replaces the
                    // stored row with the new token and user.
                    SessionManager session = new SessionManager();
                    session.token = token;
                    session.user = user;
                    RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                    return user;
                }));
    }

    /**
     * Reads the stored session into this instance; fails when nobody is signed in.
     */
    public Completable loadSession() {
        return Completable.fromAction(() -> {
            SessionManager storedSession = getInstance();
            // A stored row with an empty token counts as no session.
            if (storedSession == null || !TextUtilsFrame.isNotEmpty(storedSession.getToken())) {
                throw new IllegalStateException("There is no session");
            }
            token = storedSession.getToken();
            user = storedSession.getUser();
        });
    }

    private void clear() {
        // Only the in-memory fields are cleared; the stored row goes with the Realm wipe in
        // clearSessionTask.
        token = null;
        user = null;
    }

    public static Completable clearSessionTask(FirebaseAuthInteractor firebaseAuthInteractor, EventBusManager eventBusManager,
                                               CarbonReviewManager carbonReviewManager, SessionManager sessionManager,
                                               CarbonTelemetryListener telemetry) {
        // A failed sign-out is turned into completion, so the session is cleared anyway.
        return firebaseAuthInteractor.signOutFromGooglePlus()
                .onErrorComplete()
                .andThen(clearSessionTask(eventBusManager, carbonReviewManager, sessionManager, telemetry));
    }

    /**
     * Forgets the user everywhere: telemetry, the review prompt, the listeners of the bus and every
     * stored object.
     */
    public static Completable clearSessionTask(EventBusManager eventBusManager, CarbonReviewManager carbonReviewManager,
                                               SessionManager sessionManager, CarbonTelemetryListener telemetry) {
        // Telemetry is unidentified before any local data goes, and its failure is ignored as
        // well.
        return telemetry.unIdentify()
                .onErrorComplete()
                .andThen(Completable.fromAction(() -> {
                    Logger.debug(TAG, "clearSessionTask() called");
                    carbonReviewManager.clear();
                    // The event is posted before the Realm data is deleted.
                    eventBusManager.post(new ClearSessionEvent());
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // deleteAll removes every object of every model, not only the session row.
                        realm.executeTransaction(Realm::deleteAll);
                    }
                    // A null sessionManager is allowed and only skips clearing the in-memory
                    // fields.
                    if (sessionManager != null) {
                        sessionManager.clear();
                    }
                }));
    }

    public static Completable fireUpdateFirebaseAuthStateListenerEvent(EventBusManager eventBusManager, boolean listen) {
        // Posts when subscribed, not when this method is called.
        return Completable.fromAction(() -> eventBusManager.post(new UpdateFirebaseAuthStateListenerEvent(listen)));
    }

    /**
     * Completes when the user closes the dialog.
     */
    public static Completable showSessionNotValidDialog(BaseView view) {
        // Subscribed on the main thread because it shows a dialog. It completes with whatever
        // value the dialog returns and never fails on its own.
        return Completable.create(emitter -> view.showInfoDialog(R.string.session_not_valid_title,
                        R.string.session_not_valid_message, new OnAsyncSetter<Integer>() {
                            @Override
                            public void onObjectResult(Integer which) {
                                emitter.onComplete();
                            }
                        }))
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
