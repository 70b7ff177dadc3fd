/*
 * Drives the settings screen's account actions: logout, account deletion with re-authentication,
 * and sending an app review. Deletion runs as one RxJava chain. It pauses the Firebase auth-state
 * listener, asks the backend which login method the account uses, re-authenticates through the
 * matching provider, and checks the resulting email against the stored user's email. Only then
 * does it remove the Firebase account, delete the backend user and clear the session. The Google
 * path cannot finish inside the chain, so it parks a SingleEmitter in a field that
 * signInGoogleWithData completes later from the sign-in result. attachView must run before
 * checkDelete, logout or signInGoogleWithData, because it creates the Firebase interactor those
 * flows use.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameReviewManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public class SettingsPresenterImpl extends BaseToolbarFragmentPresenterImpl<SettingsView> implements SettingsPresenter {

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final EventInteractor eventInteractor;
    private final LinkedInAuthInteractor linkedInAuthInteractor;
    private final SingleSignOnInteractor singleSignOnInteractor;
    private final WebexAuthInteractor webexAuthInteractor;
    private final CarbonReviewManager reviewManager;
    private final CarbonTelemetryListener telemetry;

    /**
     * Built in attachView from the view's activity rather than passed to the constructor, so it is
     * null until a view is attached; the session-clearing task also receives it.
     */
    private FirebaseAuthInteractor firebaseAuthInteractor;

    /**
     * Holds the pending Google re-authentication step of checkDelete; it is set when the Google
     * branch is subscribed and resolved by signInGoogleWithData with the signed-in email or an
     * error.
     */
    private SingleEmitter<String> googleSignInEmitter;

    public SettingsPresenterImpl(SessionManager sessionManager, UserInteractor userInteractor, LinkedInAuthInteractor linkedInAuthInteractor, SingleSignOnInteractor singleSignOnInteractor, WebexAuthInteractor webexAuthInteractor, EventInteractor eventInteractor, CarbonReviewManager reviewManager, CarbonTelemetryListener telemetry) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.linkedInAuthInteractor = linkedInAuthInteractor;
        this.singleSignOnInteractor = singleSignOnInteractor;
        this.webexAuthInteractor = webexAuthInteractor;
        this.eventInteractor = eventInteractor;
        this.reviewManager = reviewManager;
        this.telemetry = telemetry;
    }

    @Override
    public void attachView(SettingsView view, CompositeDisposable compositeDisposable) {
        // The parent call comes first so that view is set before setUpGoogleClient reads
        // view.getBaseActivity().
        super.attachView(view, compositeDisposable);
        setUpGoogleClient();
    }

    /**
     * Runs only after the Firebase account was removed. It reads the stored user asynchronously,
     * deletes it on the backend by id, then clears the session; with concatWith, a failed delete
     * skips the session clear and reaches the observer as an error.
     */
    private synchronized void deleteAccount() {
        Logger.debug(TAG, "deleteAccount() called");
        final Completable deleteUserComplete = sessionManager.getUserAsync()
                .flatMapCompletable(user -> userInteractor.deleteUser(user.getId()));

        // delete user then execute clear session
        addDisposable(deleteUserComplete
                .concatWith(executeClearSession())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A navigation failure is only logged, since by now the account is deleted
                        // and the session cleared.
                        try {
                            view.goToSplash();
                        } catch (Exception e) {
                            Logger.e(TAG, "deleteAccount: onComplete: ", e);
                        }
                    }
                })
        );
    }

    /**
     * Shared by logout and deleteAccount so both tear down the same state: Firebase auth, event
     * bus, review manager, session and telemetry.
     */
    private Completable executeClearSession() {
        return SessionManager.clearSessionTask(
                firebaseAuthInteractor, eventBusManager, reviewManager, sessionManager, telemetry);
    }

    private void setUpGoogleClient() {
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(
                view.getBaseActivity()
        );
    }

    @Override
    public synchronized void checkDelete() {
        // re-authenticate the user before removing the account
        final User currentUser = sessionManager.getUser();
        // With no stored user there is no email to verify against, so the flow falls back to a
        // plain logout.
        if(currentUser == null) {
            logout();
            return;
        }
        // Captured before re-authentication; every branch must end by emitting an email equal to
        // this one, or the delete is refused.
        final String originalEmail = currentUser.getEmail();

        // Auth-state listener updates are switched off before signing in again; the error handler
        // further down switches them back on when any step fails.
        final Single<String> deleteFirebase = SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, false)
                .andThen(userInteractor.getLoginMethod())
                .flatMap(loginMethod -> {
                    Logger.debug(TAG, "provider: " + loginMethod);
                    // Password accounts prompt for the password and sign in with the stored email,
                    // so a successful sign-in always emits originalEmail itself.
                    if ("password".equals(loginMethod)) {
                        return view.getPasswordFromUser()
                                .flatMap(password -> firebaseAuthInteractor.signInFirebase(originalEmail, password))
                                .map(accessToken -> originalEmail);
                    }
                    // "google.com" with ".com" removed compares against "google", and the LinkedIn
                    // check likewise against "linkedin". The Google client is signed out first,
                    // then the Single waits until signInGoogleWithData fires the stored emitter.
                    if ("google.com".replace(".com", "").equals(loginMethod)) {
                        return firebaseAuthInteractor
                                .signOutFromGooglePlus()
                                .andThen(Single.create(emitter -> {
                                    googleSignInEmitter = emitter;
                                    view.signInGooglePlus(firebaseAuthInteractor.getGoogleSignInClient().getSignInIntent());
                                }));
                    }

                    if ("linkedin.com".replace(".com", "").equals(loginMethod)) {
                        // The loading state is cleared before LinkedIn login starts. The LinkedIn
                        // identity and access token are exchanged at the backend for a custom
                        // token, which signs in to Firebase, and the LinkedIn email is passed on
                        // for comparison.
                        view.onContentState();
                        return linkedInAuthInteractor.logout()
                                .andThen(linkedInAuthInteractor.login())
                                .flatMap(linkedInUser -> {
                                    String linkedinEmail = linkedInUser.getEmail();
                                    return userInteractor.loginWithCustom(
                                            linkedInUser.getUid(),
                                            linkedinEmail,
                                            "linkedin",
                                            linkedInAuthInteractor.getCurrentAccessToken()
                                    )
                                            .flatMap(customToken -> firebaseAuthInteractor.signInWithCustomToken(customToken))
                                            .flatMap(firebaseUser -> Single.just(linkedinEmail));
                                });
                    }


                    // Webex looks the user up by the original email, signs in to Firebase with the
                    // returned custom token, and passes on the email Webex reports.
                    if ("webex".equals(loginMethod)) {
                        view.onContentState();
                        return webexAuthInteractor
                                .getWebexUser(originalEmail)
                                .flatMap(webexUser -> firebaseAuthInteractor.signInWithCustomToken(webexUser.getCustomToken())
                                        .flatMap(firebaseUser -> Single.just(
                                                webexUser.getEmail())
                                        )
                                );
                    }
                    // Any other login method falls through to single sign-on: the SSO identity
                    // token is exchanged at the backend for a custom token, and the SSO email is
                    // what gets compared.
                    view.onContentState();
                    return singleSignOnInteractor
                            .getSSOUser()
                            .flatMap(ssoUser -> userInteractor.loginWithSSO(ssoUser.getUid(), ssoUser.getEmail(), ssoUser.getIdToken())
                                    .flatMap(customToken -> firebaseAuthInteractor.signInWithCustomToken(customToken))
                                    .flatMap(firebaseUser -> Single.just(
                                            ssoUser.getEmail())
                                    )
                            );
                });

        final Completable completable = deleteFirebase.flatMapCompletable(loggedInEmail -> Completable.create(emitter -> {
                    Logger.debug(TAG, "loggedInEmail: " + loggedInEmail);
                    view.onLoadMoreState();
                    if(originalEmail.equals(loggedInEmail)) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new NullPointerException());
                    }
                }))
                .andThen(firebaseAuthInteractor.removeAccount())
                .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable) throws Exception {
                        // Every failure in the chain, including a mismatch or a failed sign-in,
                        // re-enables the auth-state listener before the original error is passed
                        // on.
                        return SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, true)
                                .andThen(Completable.error(throwable));
                    }
                });

        addDisposable(completable.
                subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Backend deletion and session clearing start only once Firebase removal
                        // has succeeded.
                        deleteAccount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final String errorMessage;
                        // OnPurposeException messages are shown unchanged; invalid credentials use
                        // Firebase's localized text; a mismatch or a Google ApiException gets the
                        // message naming the expected email; any other error gets a generic retry
                        // message.
                        if(e instanceof OnPurposeException) {
                            errorMessage = e.getMessage();
                        } else if(e instanceof FirebaseAuthInvalidCredentialsException) {
                            errorMessage = e.getLocalizedMessage();
                        } else if(e instanceof NullPointerException || e instanceof ApiException) {
                            errorMessage = ResourceHelper.getFormattedString(R.string.settings_delete_account_correct_email_error, originalEmail);
                        } else {
                            errorMessage = ResourceHelper.getString(R.string.please_try_again);
                        }
                        view.showSnackbarError(errorMessage);
                    }
                })
        );
    }

    @Override
    public void logout() {
        Logger.debug(TAG, "logout() called");
        final Completable completable = userInteractor
                .logout()
                .andThen(executeClearSession());

        addDisposable(completable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            view.goToSplash();
                        } catch (Exception e) {
                            Logger.e(TAG, "logout: onComplete: ", e);
                        }
                    }
                })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result; the Google sign-in data is handed to signInGoogleWithData instead.
        Logger.debug(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }


    @Override
    public void sendAppReview(boolean isPositive, String reviewText) {
        // Timestamp in seconds, sent along with the review and the "rate-us" source tag.
        final long currentTs = DateHelper.nowSeconds();
        addDisposable(eventInteractor.sendAppReview(isPositive, reviewText, "rate-us", currentTs)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a positive review opens the Play Store listing, and only after the
                        // review was sent successfully.
                        if(isPositive) {
                            FrameReviewManager.openGooglePlayStore();
                        }
                    }
                })
        );
    }

    @Override
    public void signInGoogleWithData(Intent data) {
        // Takes the Google sign-in result, completes the Firebase sign-in with it, and forwards
        // the outcome to the Single waiting in checkDelete.
        addDisposable(firebaseAuthInteractor.signInFirebaseWithData(data)
                .subscribeWith(new WorkerDisposableSingleObserver<FirebaseUser>(view, false, false) {

                    @Override
                    public void onSuccess(@NonNull FirebaseUser user) {
                        super.onSuccess(user);
                        // Delivery is skipped when the pending checkDelete chain was already
                        // disposed; requireNonNull rejects a null email rather than emitting it.
                        if(!googleSignInEmitter.isDisposed()) {
                            googleSignInEmitter.onSuccess(Objects.requireNonNull(user.getEmail()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the same waiting Single, so checkDelete's error handler
                        // re-enables the listener and shows the matching message.
                        if(!googleSignInEmitter.isDisposed()) {
                            googleSignInEmitter.onError(e);
                        }
                    }
                })
        );
    }
}
