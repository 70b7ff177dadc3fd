/*
 * Declares the user and account operations, each returned as a Single or a Completable. They cover
 * fetching a user or oneself, reading session records from a given Realm, and updating, notifying,
 * deleting and creating users. They also cover continuing and logging in with a provider token,
 * custom, SSO or Firebase credentials, and upgrading a ghost user with SSO, Google, LinkedIn or
 * Webex identities. Password reset, logout and terms version handling are declared too.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TermsVersion;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

public interface UserInteractor {

    Single<User> getUser(long userId);

    Single<User> getMyself();

    /**
     * The caller supplies the Realm, and RealmResults stay tied to that instance, so it must
     * remain open while the results are read.
     */
    Single<RealmResults<SessionManager>> getSession(Realm realm);

    Single<User> updateUser(User user);

    Single<User> updateUserForNotification(User user);

    Completable deleteUser(long id);

    Single<User> createUser(User user, ProviderInfo providerInfo);

    /**
     * The email may be null; the provider name and its token identify the sign-in.
     */
    Single<ContinueResultHolder> continueUser(@Nullable String email, String provider, String token);

    Single<WebexUser> prepareWebexUser(WebexUser webexUser);

    Single<String> loginWithCustom(String uid, String email, String type, String token);

    Single<String> loginWithSSO(String uid, String email, String token);

    Single<User> updateGhostUserWithSSO(SSOUser ssoUser);

    Single<User> updateGhostUserWithGoogle(GoogleSignInAccount googleUser);

    Single<User> updateGhostUserWithLinkedIn(LinkedInUser linkedInUser);

    Single<User> updateGhostUserWithWebex(WebexUser webexUser);

    Single<User> login(String firebaseToken, String provider);

    Single<String> sendResetPassword(String email);

    Completable logout();

    Single<TermsVersion> getTermsVersion();

    Single<String> getLoginMethod();

    Completable setUserTermsVersion(long versionId);
}
