/*
 * Carries out user account work against the remote user service and mirrors the results into the
 * local session and Realm store. Most methods get the service from userServiceSingle, send a
 * request, turn the response into a User with UserHelper, and then either save it through
 * realmInteractor and sessionManager or return it as it is. login, the public createUser and
 * updateUser first fetch the notification token so that it travels with the request. The
 * ghost-user methods merge details from a sign-in provider into the current session user, and
 * getMyself falls back to the stored session user when the server call fails with an offline
 * error.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TermsVersion;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CustomLoginMeta;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.TermsUserVersionRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.UserService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Has no mutable fields of its own; user state lives in the session and Realm stores reached
 * through the injected collaborators.
 */
public class UserInteractorImpl implements UserInteractor {
    protected final String TAG = getClass().getSimpleName();

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;

    /**
     * Every network call here is chained onto this Single, so a failure to obtain the service
     * becomes the error of that call.
     */
    private final Single<UserService> userServiceSingle;
    private final WebexAuthInteractor webexAuthInteractor;

    private final CarbonTelemetryListener telemetry;

    public UserInteractorImpl(SessionManager sessionManager, RealmInteractor realmInteractor, Single<UserService> userServiceSingle, CarbonTelemetryListener telemetry, WebexAuthInteractor webexAuthInteractor) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.userServiceSingle = userServiceSingle;
        this.telemetry = telemetry;
        this.webexAuthInteractor = webexAuthInteractor;
    }

    /**
     * Returns null when photo is null. A URL containing "facebook.com" gets the UserHelper
     * redirect suffix appended. Any other URL has its "/s96-c/" segment replaced by "/s1024-c/",
     * and a URL without that segment is left unchanged.
     */
    @Nullable
    private String getGoogleAccountPictureUrl(Uri photo) {
        String photoUrl = photo != null ? photo.toString() : null;
        if (TextUtilsFrame.isNotEmpty(photoUrl)) {
            if (photoUrl.contains("facebook.com")) {
                photoUrl += UserHelper.getHighQualityPhotoRedirect();
            } else {
                photoUrl = photoUrl.replace("/s96-c/", "/s1024-c/");
            }
        }

        return photoUrl;
    }

    /**
     * Sets the email only when the user has none, then passes the user to
     * sessionManager.setUserAsync, whose result is the value emitted. Nothing runs until the
     * returned Single is subscribed.
     */
    private Single<User> prepareUser(User user, String email) {
        return Single.<User>create(emitter -> {
            if (TextUtils.isEmpty(user.getEmail())) {
                user.setEmail(email);
            }

            emitter.onSuccess(user);
        }).flatMap(sessionManager::setUserAsync);
    }

    /**
     * Fills the empty fields of the current ghost user with the given details,
     * or overwrites all of them if the user is unknown.
     *
     * @return the stored user with updated fields
     */
    private Single<User> updateGhostUserDetail(String firstName, String lastName, String email, String pictureUrl, String uid) {

        // Reads the session user, changes it in place and stores it back. For a known user, a
        // field is written only when the stored value fails TextUtilsFrame.isValid and the
        // incoming one passes, so a stored first name is kept even if the provider sends a
        // different one. An unknown user takes all five values instead, including null or empty
        // ones.
        return SessionManager.getCurrentUserAsync()
                .flatMap(user -> {
                    if (user.isUnknownUser()) {
                        user.setFirstName(firstName);
                        user.setLastName(lastName);
                        user.setEmail(email);
                        user.setPictureUrl(pictureUrl);
                        user.setUid(uid);
                    } else {
                        if (!TextUtilsFrame.isValid(user.getFirstName()) && TextUtilsFrame.isValid(firstName)) {
                            user.setFirstName(firstName);
                        }

                        if (!TextUtilsFrame.isValid(user.getLastName()) && TextUtilsFrame.isValid(lastName)) {
                            user.setLastName(lastName);
                        }

                        if (!TextUtilsFrame.isValid(user.getEmail()) && TextUtilsFrame.isValid(email)) {
                            user.setEmail(email);
                        }

                        if (!TextUtilsFrame.isValid(user.getPictureUrl()) && TextUtilsFrame.isValid(pictureUrl)) {
                            user.setPictureUrl(pictureUrl);
                        }

                        if (!TextUtilsFrame.isValid(user.getUid()) && TextUtilsFrame.isValid(uid)) {
                            user.setUid(uid);
                        }
                    }

                    return Single.just(user);
                })
                .flatMap(sessionManager::setUserAsync);
    }

    /**
     * The Realm load finishes before the session is updated. If loadUser fails, the session is
     * left untouched and the error propagates.
     */
    private Single<User> updateLocalUser(User user) {
        return realmInteractor.loadUser(user)
                .andThen(sessionManager.setUserAsync(user));
    }

    @Override
    public Single<User> getUser(long userId) {
        // Saves the fetched user through realmInteractor but, unlike getMyself, does not make it
        // the session user. The response user is emitted once the load completes.
        return userServiceSingle.flatMap(service -> service.getUser(userId).toSingle())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(user -> realmInteractor.loadUser(user).andThen(Single.just(user)));
    }

    @Override
    public Single<User> getMyself() {
        // On success, the server user is written to Realm and the session before it is emitted.
        return userServiceSingle.flatMap(service -> service.getMyself().toSingle())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(this::updateLocalUser)
                .onErrorResumeNext(throwable -> {
                    Logger.debug(TAG, "apply() called with: throwable = [" + throwable + "]");
                    // The cached session user replaces the error only when OfflineErrorManager.isOfflineError
                    // accepts the throwable. A missing session, a missing user or a null copy
                    // falls through to the original error.
                    if (OfflineErrorManager.isOfflineError(throwable)) {

                        // The Realm instance opened here is closed when the block exits, whether
                        // or not a user is returned.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            SessionManager sessionRealm = RealmInteractorImpl.getLastObject(realm, SessionManager.class);
                            if (sessionRealm != null) {
                                User realmUser = sessionRealm.getUser();
                                if (realmUser != null) {
                                    User copiedUser = RealmInteractorImpl.copyObjectProperties(realm, realmUser);
                                    if (copiedUser != null) {
                                        return Single.just(copiedUser);
                                    }
                                }
                            }
                        }
                    }
                    // Online failures, and offline failures with no usable cached user, reach the
                    // caller unchanged.
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<RealmResults<SessionManager>> getSession(Realm realm) {
        // Delegates straight to RealmInteractorImpl on the caller's Realm; no network call is
        // made.
        return RealmInteractorImpl.fetchRealmResults(realm, SessionManager.class);
    }

    @Override
    public Single<User> updateUser(User user) {
        return updateUser(user, false);
    }

    @Override
    public Single<User> updateUserForNotification(User user) {
        return updateUser(user, true);
    }

    /**
     * Builds the request from the user before the notification token arrives, then sets the key on
     * that same request object. The id in the call comes from the argument. The user the server
     * returns, not the argument, is stored locally and emitted.
     */
    private Single<User> updateUser(User user, boolean forNotification) {
        UpdateUserRequest request = new UpdateUserRequest(user);

        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(s -> {
                    request.setNotificationKey(s);
                    return Single.just(request);
                })
                .flatMap(updateUserRequest -> userServiceSingle.flatMap(service -> service.updateUser(user.getId(), updateUserRequest).toSingle())
                        .flatMap(UserHelper::getUserFromResponse)
                        .flatMap(this::updateLocalUser));
    }

    @Override
    public Completable deleteUser(long id) {
        // Deletion telemetry runs only after the server call succeeds. A failed delete ends the
        // Completable with that error and tracks nothing.
        return userServiceSingle.flatMap(service -> service.deleteUser(id).toSingle())
                .ignoreElement()
                .andThen(telemetry.trackUserDelete());
    }

    @Override
    public Single<User> createUser(User user, ProviderInfo providerInfo) {
        final String provider = providerInfo.getProviderType();

        CreateUserRequest createUserRequest = new CreateUserRequest();
        createUserRequest.setToken(user.getToken());
        createUserRequest.setFirstName(user.getFirstName());
        createUserRequest.setLastName(user.getLastName());
        createUserRequest.setTitle(user.getTitle());
        createUserRequest.setCompany(user.getCompany());
        createUserRequest.setPictureUrl(user.getPictureUrl());
        createUserRequest.setBio(user.getBio());
        createUserRequest.setPlaceAddress(user.getPlaceAddress());
        createUserRequest.setPlaceId(user.getPlaceId());
        // Every ".com" is removed from the provider type, so "google.com" is sent as "google".
        createUserRequest.setProvider(provider.replace(".com", ""));
        createUserRequest.setProviderUid(providerInfo.getProviderUid());
        // Only ghost users send their local id, as a string, in the ghost id field.
        if (user.isGhost()) {
            createUserRequest.setGhostId(String.valueOf(user.getId()));
        }

        // The created user is returned without being saved to the session or to Realm.
        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(s -> {
                    createUserRequest.setNotificationKey(s);
                    return Single.just(createUserRequest);
                })
                .flatMap(request -> {
                    return userServiceSingle.flatMap(service -> service.createUser(request).toSingle())
                            .flatMap(UserHelper::getUserFromResponse);
                });
    }

    /**
     * Turns a continue response into a result holder. The holder starts with signup set to false
     * and the provider as given. The two webex return codes change its provider type to "webex",
     * and the sign-up or claim-ghost codes mark it as a signup. Any other return code keeps both
     * defaults.
     */
    private Single<ContinueResultHolder> createUser(CarbonObjectDocument<ContinueJsonApi> carbonObject, String email, String provider) {
        final String providerTemp = provider;
        ContinueResultHolder continueResultHolder = new ContinueResultHolder(false, providerTemp);

        if ("v4/users#continue#webex-login".equals(carbonObject.getRetCode()) || "v4/users#continue#webex-signup".equals(carbonObject.getRetCode())) {
            continueResultHolder.setProviderType("webex");
        }

        continueResultHolder.setSignup("v4/users#continue#sign-up".equals(carbonObject.getRetCode())
                || "v4/users#continue#claim-ghost".equals(carbonObject.getRetCode()));


        User user = User.fromJsonApi(carbonObject.get());

        // An unknown user is rebuilt from only its id and email and flagged unknown again, so the
        // other fields from the response are dropped before it reaches the session.
        if (user.isUnknownUser()) {
            user = User.getRawUser(user.getId(), user.getEmail());
            user.setUnknownUser(true);
        }

        // The user is stored through prepareUser, but the holder is emitted, not the user. A
        // storage error still fails the whole Single.
        return Single.just(user)
                .flatMap(user1 -> {
                    return prepareUser(user1, email);
                })
                .ignoreElement()
                .toSingleDefault(continueResultHolder);
    }

    @Override
    public Single<ContinueResultHolder> continueUser(@Nullable String email, String provider, String token) {
        // The request carries the provider with ".com" removed, while createUser receives the
        // unmodified provider. The holder therefore keeps, for example, "google.com" unless a
        // webex code replaces it.
        return userServiceSingle.flatMap(service -> service
                .continueUser(new ContinueRequest(email, provider.replace(".com", ""), token))
                .toSingle())
                .flatMap(carbonObject -> createUser(carbonObject, email, provider));
    }

    @Override
    public Single<WebexUser> prepareWebexUser(WebexUser webexUser) {
        // Builds a new User from the Webex fields and the custom token, stores it as the session
        // user, then emits the original webexUser.
        return Single.<User>create(emitter -> {
            User user = new User();
            user.setEmail(webexUser.getEmail());
            user.setFirstName(webexUser.getFirstName());
            user.setLastName(webexUser.getLastName());
            user.setPictureUrl(webexUser.getPictureUrl());
            user.setTitle(webexUser.getTitle());
            user.setCompany(webexUser.getCompany());
            user.setToken(webexUser.getCustomToken());

            // A present id must be a decimal long. Long.parseLong throws otherwise, and because
            // the throw happens inside create, the Single fails with that error. Only users with
            // an id are marked as ghosts.
            if (webexUser.getId() != null) {
                user.setId(Long.parseLong(webexUser.getId()));
                user.setIsGhost(true);
            }

            emitter.onSuccess(user);
        }).flatMap(sessionManager::setUserAsync)
                .ignoreElement()
                .toSingleDefault(webexUser);
    }

    @Override
    public Single<String> loginWithCustom(String uid, String email, String type, String token) {
        CustomTokenRequest request = new CustomTokenRequest();
        request.setUid(uid);
        request.setEmail(email);
        request.setType(type);
        request.setToken(token);

        return userServiceSingle.flatMap(service -> service.getCustomToken(request)
                .toSingle())
                .flatMap(apiResponse -> {
                    // The custom token is read from the response meta. A meta that parses to null,
                    // or one without a token, fails the Single with a NullPointerException rather
                    // than emitting null.
                    final CustomLoginMeta customLoginMeta = MoshiHelper.getInstance().getObjectFromJsonBuffer(apiResponse.getMeta(), CustomLoginMeta.class);
                    if (customLoginMeta == null) {
                        return Single.error(new NullPointerException("customLoginMeta is null"));
                    } else {
                        return Single.just(customLoginMeta);
                    }
                })
                .flatMap(customLoginMeta -> {
                    final String customToken = customLoginMeta.getCustomToken();
                    if (customToken == null) {
                        return Single.error(new NullPointerException("customToken is null"));
                    } else {
                        return Single.just(customToken);
                    }
                });
    }

    @Override
    public Single<String> loginWithSSO(String uid, String email, String token) {
        SSOTokenRequest request = new SSOTokenRequest();
        request.setUid(uid);
        request.setEmail(email);
        request.setToken(token);

        return userServiceSingle.flatMap(service -> service.getSSOToken(request)
                .toSingle())
                .flatMap(apiResponse -> {
                    // Parses the meta the same way as loginWithCustom, but a missing token here
                    // yields an empty string; only a null meta fails.
                    final CustomLoginMeta customLoginMeta = MoshiHelper.getInstance().getObjectFromJsonBuffer(apiResponse.getMeta(), CustomLoginMeta.class);
                    if (customLoginMeta == null) {
                        return Single.error(new NullPointerException("customLoginMeta is null"));
                    } else {
                        return Single.just(customLoginMeta);
                    }
                })
                .flatMap(customLoginMeta -> {
                    final String customToken = customLoginMeta.getCustomToken();
                    return Single.just(customToken != null ? customToken : "");
                });
    }

    @Override
    public Single<User> updateGhostUserWithSSO(SSOUser ssoUser) {
        // SSO users supply a single name, which goes into the first-name slot with an empty last
        // name.
        return updateGhostUserDetail(ssoUser.getName(), "", ssoUser.getEmail(), ssoUser.getPhotoURL(), ssoUser.getUid());
    }

    @Override
    public Single<User> updateGhostUserWithGoogle(GoogleSignInAccount googleUser) {
        // The photo URL passes through getGoogleAccountPictureUrl first, so a null photo becomes a
        // null picture URL.
        return updateGhostUserDetail(googleUser.getGivenName(), googleUser.getFamilyName(), googleUser.getEmail(), getGoogleAccountPictureUrl(googleUser.getPhotoUrl()), googleUser.getId());
    }

    @Override
    public Single<User> updateGhostUserWithLinkedIn(LinkedInUser linkedInUser) {
        return updateGhostUserDetail(linkedInUser.getFirstName(), linkedInUser.getLastName(), linkedInUser.getEmail(), linkedInUser.getPictureUrl(), linkedInUser.getUid());
    }

    @Override
    public Single<User> updateGhostUserWithWebex(WebexUser webexUser) {
        return updateGhostUserDetail(webexUser.getFirstName(), webexUser.getLastName(), webexUser.getEmail(), webexUser.getPictureUrl(), webexUser.getId());
    }

    @Override
    public Single<User> login(String firebaseToken, String provider) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setToken(firebaseToken);
        loginRequest.setProvider(provider.replace(".com", ""));

        // The notification token is fetched first and written into loginRequest. The server user
        // is then emitted without being saved locally.
        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(s -> {
                    loginRequest.setNotificationKey(s);
                    return Single.just(loginRequest);
                })
                .flatMap(request -> {
                    return userServiceSingle.flatMap(service -> service.login(request).toSingle())
                            .flatMap(UserHelper::getUserFromResponse);
                });
    }

    @Override
    public Single<String> sendResetPassword(String email) {
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail(email);

        return userServiceSingle.flatMap(service -> service.forgotPassword(request).toSingle())
                .flatMap(response -> {
                    String message = response.getRetMessage();
                    // An empty server message falls back to the success string resource. Either
                    // text is used as a format string with the email as its only argument, so
                    // "Sent to %s" becomes "Sent to " followed by the email. A message with no
                    // format specifier comes back unchanged.
                    if (!TextUtilsFrame.isNotEmpty(message)) {
                        message = ResourceHelper.getString(R.string.forgot_password_success);
                    }

                    return Single.just(String.format(message, email));
                });
    }

    @Override
    public Completable logout() {
        // The steps run in order: server logout, then the leave event, then logout tracking. A
        // failure at any step skips the rest.
        return userServiceSingle.flatMap(service -> service.logout().toSingle())
                .ignoreElement()
                .andThen(telemetry.trackEventLeaveAsync())
                .andThen(telemetry.trackLogout());
    }

    @Override
    public Single<TermsVersion> getTermsVersion() {
        // Emits the terms version parsed from the document's data; nothing is stored locally.
        return userServiceSingle.flatMap(service -> service.getUserTermsVersion().toSingle())
                .flatMap(carbonObjectDocument -> {
                    return Single.just(TermsVersion.fromJsonApi(carbonObjectDocument.get()));
                });
    }

    @Override
    public Single<String> getLoginMethod() {
        return userServiceSingle.flatMap(service -> service.getLoginMethod().toSingle())
                .flatMap(carbonObject -> {
                    // Emits the login method read from the document's data as the server returned
                    // it.
                    return Single.just(carbonObject.get().getLoginMethod());
                });
    }

    @Override
    public Completable setUserTermsVersion(long versionId) {
        // Completes once the server accepts the version id; the response body is ignored.
        return userServiceSingle.flatMap(service -> service.setUserTermsVersion(new TermsUserVersionRequest(versionId)).toSingle())
                .ignoreElement();
    }
}
