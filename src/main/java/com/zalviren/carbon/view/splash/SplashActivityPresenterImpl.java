/*
 * Runs the splash screen's startup checks as one RxJava chain and tells the view where to go next.
 * Once the view attaches, executeCheck identifies an anonymous telemetry user, checks the app
 * version, restores the stored session, refreshes the Firebase token, initialises the crypto
 * client and preloads events, the user and connection lists. Each step starts only after the
 * previous one completes, and a failure skips the steps after it. Success or a server or offline
 * error leads to goToHome; any other error leads to goToWelcome, and session failures clear the
 * stored session first.
 */
package com.zalviren.carbon.view.splash;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class SplashActivityPresenterImpl extends BaseActivityPresenterImpl<SplashActivityView> implements SplashActivityPresenter {

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final CryptoInteractor cryptoInteractor;
    private final CarbonReviewManager carbonReviewManager;
    private final CarbonTelemetryListener telemetry;
    private final FirebaseAuthInteractor firebaseAuthInteractor;

    @Override
    public void attachView(SplashActivityView view, CompositeDisposable compositeDisposable) {
        // Runs before executeCheck, which uses view and addDisposable.
        super.attachView(view, compositeDisposable);
        // Posted on the shared event bus before any check begins.
        BasePresenterImpl.eventBusManager.post(new RemoveChangeListenerEvent());
        executeCheck();
    }

    public SplashActivityPresenterImpl(SessionManager sessionManager,
                                       UserInteractor userInteractor,
                                       EventInteractor eventInteractor,
                                       ConnectionInteractor connectionInteractor,
                                       CryptoInteractor cryptoInteractor,
                                       CarbonReviewManager carbonReviewManager,
                                       CarbonTelemetryListener telemetry,
                                       FirebaseAuthInteractor firebaseAuthInteractor){
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
        this.cryptoInteractor = cryptoInteractor;
        this.carbonReviewManager = carbonReviewManager;
        this.telemetry = telemetry;
        this.firebaseAuthInteractor = firebaseAuthInteractor;
    }

    private Completable checkFirebaseLoggedIn() {
        // Refreshes the Firebase access token, passing false. On any failure it clears the
        // session, shows the session-not-valid dialog and then fails with an OnPurposeException
        // that holds the localised message, so the error reaches executeCheck's error handler.
        return firebaseAuthInteractor.updateAccessToken(false)
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "checkFirebaseLoggedIn: apply: ", e);
                    return clearSessionTask()
                            .andThen(SessionManager.showSessionNotValidDialog(view))
                            .andThen(Completable.error(new OnPurposeException(ResourceHelper.getString(R.string.session_not_valid_message))));
                });
    }

    private Completable checkGoingIntro() {
        Logger.debug(TAG, "checkGoingIntro() called");
        // Succeeds with the stored user only when a session manager exists, its token is non-empty
        // and a user is stored. For example, a token with no saved user still fails with "There is
        // no user". On success the user is also set on Bugsnag.
        return Single.<User>create(emitter -> {
            if (sessionManager != null && TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
                User user = sessionManager.getUser();
                if (user != null) {
                    Bugsnag.setUser(String.valueOf(user.getId()), user.getEmail(), user.getFullName());
                    emitter.onSuccess(user);
                    return;
                }
            }
            emitter.onError(new RuntimeException("There is no user"));
        })
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "checkGoingIntro: apply: ", e);
                    return clearSessionTask().andThen(Single.error(e));
                })
                .flatMapCompletable(telemetry::identifyAsync)
                .andThen(CarbonAppInfoHelper.updateNotificationFcmToken());
    }

    private Completable clearSessionTask() {
        // Both session checks clear the session through this one call, using the same event bus,
        // review manager, session and telemetry objects.
        return SessionManager.clearSessionTask(BasePresenterImpl.eventBusManager, carbonReviewManager, sessionManager, telemetry);
    }

    private void executeCheck() {
        // Builds and subscribes the whole startup chain. checkGoingIntro is created inside the
        // lambda, so it runs only when the version check returns an empty URL.
        addDisposable(telemetry.identifyAnonymousUserAsync()
                .andThen(eventInteractor.checkAppVersion())
                .flatMapCompletable(s -> {
                    Logger.debug(TAG, "executeCheck: checkAppVersion: storeUrl: " + s);
                    // A non-empty store URL means an update is required, so the update dialog
                    // takes the place of the session check and every later step waits on it.
                    if (TextUtilsFrame.isNotEmpty(s)) {
                        return view.showUpdateAppDialog(s);
                    } else {
                        return checkGoingIntro();
                    }
                })
                .andThen(checkFirebaseLoggedIn())
                .andThen(cryptoInteractor.initClient(CarbonApp.getInstance()))
                .andThen(getLastDataFromBackend())
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "executeCheck: apply: ", e);
                    if(InternalServerErrorManager.checkIfServerError(e) || OfflineErrorManager.isOfflineError(e)) {
                        return Single.just(true);
                    } else {
                        return Single.error(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true, false) {
                    @Override
                    public void onSuccess(Boolean b) {
                        super.onSuccess(b);

                        Logger.debug(TAG, "onSuccess() executeCheck called with: result = [" + b + "]");

                        SplashActivityPresenterImpl.this.view.goToHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Logger.e(TAG, "onError: ", e);

                        // Any error not resumed above, such as a missing session or a failed token
                        // refresh, ends here at the welcome screen.
                        SplashActivityPresenterImpl.this.view.goToWelcome();
                    }
                }));
    }

    private Single<Boolean> getLastDataFromBackend() {
        // Loads my events first, then in one zip the full event list and the current user, then in
        // a second zip the accepted, incoming and outgoing connection lists, each with false. The
        // results are only logged and the value is true, so the calls count only for what the
        // interactors do with them.
        return eventInteractor.getMyEvents()
                .flatMap(list -> {
                    Logger.debug(TAG, "getLastDataFromBackend: getMyEvents: " + list);

                    // zip emits only after both sources succeed and fails if either one fails.
                    return Single.zip(eventInteractor.getEvents(), userInteractor.getMyself(), (list1, user) -> {
                        Logger.debug(TAG, "getLastDataFromBackend() called eventList: " + list1);

                        Logger.debug(TAG, "getLastDataFromBackend() called myself: " + user);

                        return true;
                    });
                })
                .flatMap(b -> Single.zip(
                        connectionInteractor.getWholeAcceptedConnectionList(false),
                        connectionInteractor.getWholeIncomingConnectionList(false),
                        connectionInteractor.getWholeOutgoingConnectionList(false),
                        (connectionList, incomingConnectionList, outgoingConnectionList) -> {
                            Logger.debug(TAG, "getLastDataFromBackend() called connectionList: " + connectionList);

                            Logger.debug(TAG, "getLastDataFromBackend() called incomingConnectionList: " + incomingConnectionList);

                            Logger.debug(TAG, "getLastDataFromBackend() called outgoingConnectionList: " + outgoingConnectionList);

                            return true;
                        }))
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "getLastDataFromBackend: apply: ", e);
                    // Only server errors are absorbed here. Offline errors are rethrown and then
                    // absorbed by executeCheck, so both still end at goToHome.
                    if (InternalServerErrorManager.checkIfServerError(e)) {
                        return Single.just(true);
                    } else {
                        return Single.error(e);
                    }
                });
    }
}
