/*
 * Contract for Google sign-in, Firebase email and password or custom-token sign-in, sign-up, and
 * reading, refreshing or removing the signed-in Firebase user. Each operation returns an RxJava
 * Single or Completable.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseUser;
import com.zalviren.carbon.model.entity.AccessToken;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface FirebaseAuthInteractor {

    GoogleSignInClient getGoogleSignInClient();

    /**
     * The data is the result of the sign-in intent from getGoogleSignInClient.
     */
    Single<GoogleSignInAccount> signInGoogleWithData(@Nullable Intent data);

    Single<FirebaseUser> signInFirebaseWithData(@Nullable Intent data);

    Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount account);

    Single<FirebaseUser> signInWithCustomToken(String customToken);

    /**
     * Gives the signed-in user's id token rather than the user.
     */
    Single<AccessToken> signInFirebase(String email, String password);

    Single<FirebaseUser> signUpFirebase(String email, String password);

    Single<FirebaseUser> updateCurrentUserEmail(String email);

    Single<AccessToken> getAccessToken();

    /**
     * Refreshes the Firebase id token of the signed-in user into the session.
     */
    Completable updateAccessToken(boolean forceRefresh);

    Completable signOutFromGooglePlus();

    Completable removeAccount();
}
