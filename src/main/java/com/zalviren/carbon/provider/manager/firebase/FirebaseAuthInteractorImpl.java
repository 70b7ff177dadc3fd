/*
 * Wraps Firebase Auth and Google Sign-In tasks as RxJava types, turning each Task into a Single or
 * Completable through fromTask or fromVoidTask. Tasks are created only on subscription, either by
 * defer or inside a flatMap after getCurrentUser. Calls that need the signed-in user go through
 * getCurrentUser, which fails when there is none. Token reads map the Firebase result into the
 * app's AccessToken.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.AccessToken;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class FirebaseAuthInteractorImpl implements FirebaseAuthInteractor {

    private static final String TAG = "FirebaseAuthInteractorImpl";

    private final FirebaseAuth firebaseAuth;
    private final GoogleSignInClient googleSignInClient;

    public FirebaseAuthInteractorImpl(Context context) {
        firebaseAuth = FirebaseAuth.getInstance();
        // The id token requested with the web client id is what signInFirebaseWithAccount turns
        // into a Firebase credential.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions);
    }

    @Override
    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    @Override
    public Single<GoogleSignInAccount> signInGoogleWithData(@Nullable Intent data) {
        // defer creates the task on each subscription rather than at call time.
        return Single.defer(() -> fromTask(GoogleSignIn.getSignedInAccountFromIntent(data)));
    }

    @Override
    public Single<FirebaseUser> signInFirebaseWithData(@Nullable Intent data) {
        return signInGoogleWithData(data)
                .flatMap(this::signInFirebaseWithAccount);
    }

    @Override
    public Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount account) {
        // Only the Google id token goes into the credential; the access token argument is null.
        return Single.defer(() -> fromTask(firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))))
                .map(AuthResult::getUser);
    }

    @Override
    public Single<FirebaseUser> signInWithCustomToken(String customToken) {
        return Single.defer(() -> fromTask(firebaseAuth.signInWithCustomToken(customToken)))
                .map(AuthResult::getUser);
    }

    @Override
    public Single<AccessToken> signInFirebase(String email, String password) {
        // After sign-in, the current user's token is read without forcing a refresh.
        return Single.defer(() -> fromTask(firebaseAuth.signInWithEmailAndPassword(email, password)))
                .flatMap(authResult -> getAccessToken());
    }

    @Override
    public Single<FirebaseUser> signUpFirebase(String email, String password) {
        return Single.defer(() -> fromTask(firebaseAuth.createUserWithEmailAndPassword(email, password)))
                .map(AuthResult::getUser);
    }

    @Override
    public Single<FirebaseUser> updateCurrentUserEmail(String email) {
        // The same user object is emitted once the email update completes; a failed update fails
        // the Single.
        return getCurrentUser()
                .flatMap(firebaseUser -> fromVoidTask(firebaseUser.updateEmail(email))
                        .andThen(Single.just(firebaseUser)));
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        return getAccessToken(false);
    }

    /**
     * Fails when nobody is signed in to Firebase, so a stored session without a Firebase user is
     * not taken as valid.
     */
    @Override
    public Completable updateAccessToken(boolean forceRefresh) {
        return getAccessToken(forceRefresh)
                .doOnSuccess(accessToken -> Logger.debug(TAG, "updateAccessToken: expiresAt: " + accessToken.getExpiresAt()))
                .ignoreElement();
    }

    @Override
    public Completable signOutFromGooglePlus() {
        // Firebase signs out first. The Google client's sign-out is deferred, so its task starts
        // only after that.
        return Completable.fromAction(firebaseAuth::signOut)
                .andThen(Completable.defer(() -> fromVoidTask(googleSignInClient.signOut())));
    }

    @Override
    public Completable removeAccount() {
        // The account is deleted first, and sign-out follows only if that succeeds. With no
        // signed-in user, the chain fails before either step.
        return getCurrentUser()
                .flatMapCompletable(firebaseUser -> fromVoidTask(firebaseUser.delete()))
                .andThen(Completable.fromAction(firebaseAuth::signOut));
    }

    private Single<FirebaseUser> getCurrentUser() {
        // The user is read at subscription, not when the Single is built.
        return Single.fromCallable(() -> {
            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
            if (currentUser == null) {
                throw new IllegalStateException("There is no Firebase user");
            }
            return currentUser;
        });
    }

    private Single<AccessToken> getAccessToken(boolean forceRefresh) {
        // With forceRefresh true, Firebase is asked for a new token even when the cached one is
        // still valid.
        return getCurrentUser()
                .flatMap(firebaseUser -> fromTask(firebaseUser.getIdToken(forceRefresh)))
                .map(FirebaseAuthInteractorImpl::toAccessToken);
    }

    private static AccessToken toAccessToken(GetTokenResult getTokenResult) {
        AccessToken accessToken = new AccessToken();
        accessToken.setToken(getTokenResult.getToken());
        // The expiry is the timestamp from GetTokenResult, unchanged.
        accessToken.setExpiresAt(getTokenResult.getExpirationTimestamp());
        return accessToken;
    }

    private static <T> Single<T> fromTask(Task<T> task) {
        // Success emits the task's result; failure carries the task's own exception.
        return Single.create(emitter -> task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                emitter.onSuccess(result.getResult());
            } else {
                emitter.onError(result.getException());
            }
        }));
    }

    private static Completable fromVoidTask(Task<Void> task) {
        return Completable.create(emitter -> task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                // For tasks without a result, only completion or the task's exception is passed
                // on.
                emitter.onComplete();
            } else {
                emitter.onError(result.getException());
            }
        }));
    }
}
