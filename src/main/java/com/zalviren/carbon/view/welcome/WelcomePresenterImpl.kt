/*
 * Drives the welcome screen's sign-in for Google, LinkedIn, SSO, Webex and email accounts. Most
 * entry points first get an identity from the provider, then ask the backend through continueUser
 * whether the account is new, and pass that answer to executeContinueResult. New accounts update
 * the ghost user and open the user-info page. Returning accounts sign in to Firebase, trade the
 * Firebase access token for a backend login, store the user and session, and go to the splash
 * page. attachView must run before anything else, because it creates firebaseAuthInteractor; every
 * subscription is handed to addDisposable.
 */
package com.zalviren.carbon.view.welcome

import android.content.Intent
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ContinueResultHolder
import com.zalviren.carbon.model.entity.LinkedInUser
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Every collaborator is injected except the Firebase interactor, which needs the view's activity
 * and so is built in attachView.
 */
class WelcomePresenterImpl(
        val sessionManager: SessionManager,
        val userInteractor: UserInteractor,
        val linkedInAuthInteractor: LinkedInAuthInteractor,
        val singleSignOnInteractor: SingleSignOnInteractor,
        val webexAuthInteractor: WebexAuthInteractor,
        val telemetry: CarbonTelemetryListener) : BaseActivityPresenterImpl<WelcomeView>(), WelcomePresenter {

    /**
     * Assigned only in setUpGoogleClient; any method that reads it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor

    override fun attachView(view: WelcomeView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        // Must come first: it assigns firebaseAuthInteractor, and its sign-out call already uses
        // that field. Together with the LinkedIn logout, each attach begins with no provider
        // session left over.
        setUpGoogleClient()
        setupLinkedInClient()
    }


    /**
     * Each step runs only after the previous one succeeds: the backend login yields the user,
     * setUserAsync stores it, loadSession builds the session, and only then is the login tracked;
     * an error at any step skips the rest.
     */
    private fun executeUserLogin(token: String, providerType: String): Completable =
            userInteractor.login(token, providerType)
                    .flatMap { sessionManager.setUserAsync(it) }
                    .flatMapCompletable { sessionManager.loadSession() }
                    .andThen(telemetry.trackLogin(providerType))


    /**
     * Returns the disposable so that callers can register it; navigation to the splash page
     * happens only on completion, never on error.
     */
    private fun checkLogin(completable: Completable): DisposableCompletableObserver =
            completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    view.goToSplashPage()
                }
            })


    /**
     * The optional users are read only by the sign-up path, and each is used only for its own
     * provider type.
     */
    private fun executeContinueResult(
            isSignUp: Boolean,
            providerInfo: ProviderInfo,
            linkedInUser: LinkedInUser? = null,
            ssoUser: SSOUser? = null,
            webexUser: WebexUser? = null) =
            if (isSignUp) {
                executeProviderSignUp(providerInfo, linkedInUser, ssoUser, webexUser)
            } else executeProviderLogin(providerInfo)

    /**
     * Google signs in to Firebase with the account object, while the three custom-token providers
     * share one branch. An unknown type fails before any Firebase call is made.
     */
    private fun executeProviderLogin(providerInfo: ProviderInfo) {
        view.onContentState()


        addDisposable(
                when (providerInfo.providerType) {
                    GoogleAuthProvider.PROVIDER_ID ->
                        firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.googleSignInAccount)

                    "linkedin.com",
                    "webex",
                    "sso" ->
                        firebaseAuthInteractor.signInWithCustomToken(providerInfo.commonProviderInfo)

                    else -> Single.error<FirebaseUser>(RuntimeException("Unknown Provider Type"))
                }
                        .flatMap { firebaseAuthInteractor.accessToken }
                        .flatMapCompletable {
                            // The Firebase token, not the provider's token, is what the backend
                            // login receives, together with the provider key that is also used for
                            // telemetry.
                            executeUserLogin(it.token, providerInfo.providerType)
                        }
                        .let { checkLogin(it) })
    }

    /**
     * Picks the ghost-user update for the provider. For example, "sso" sends only the SSO user and
     * ignores the LinkedIn and Webex arguments.
     */
    private fun executeProviderSignUp(providerInfo: ProviderInfo,
                                      linkedInUser: LinkedInUser?,
                                      user: SSOUser?,
                                      webexUser: WebexUser?) {
        addDisposable(
                when (providerInfo.providerType) {
                    GoogleAuthProvider.PROVIDER_ID -> userInteractor.updateGhostUserWithGoogle(providerInfo.googleSignInAccount)
                    "linkedin.com" -> userInteractor.updateGhostUserWithLinkedIn(linkedInUser)
                    "sso" -> userInteractor.updateGhostUserWithSSO(user)
                    "webex" -> userInteractor.updateGhostUserWithWebex(webexUser)
                    else -> Single.error<User>(java.lang.RuntimeException("Unknown Provider Type"))
                }
                        .subscribeWith(object : WorkerDisposableSingleObserver<User>(view, true) {
                            override fun onSuccess(user: User) {
                                super.onSuccess(user)
                                // Navigates with the incoming providerInfo; the User returned by
                                // the backend is not passed on.
                                view.goToUserInfoPage(providerInfo)
                            }
                        }))
    }

    /**
     * Receives the Intent from the Google sign-in activity. onErrorResumeNext sits before flatMap,
     * so only Google-side failures become user-facing messages, and continueUser errors pass
     * through unchanged.
     */
    override fun signInGoogleWithData(data: Intent?) {
        addDisposable(
                firebaseAuthInteractor.signInGoogleWithData(data)
                        .onErrorResumeNext { Single.error(getProviderLoginError(it, GoogleAuthProvider.PROVIDER_ID)) }
                        .flatMap { account ->
                            userInteractor.continueUser(account.email, GoogleAuthProvider.PROVIDER_ID, account.idToken)
                                    .flatMap { Single.just(Pair(it, ProviderInfo(account, account.idToken))) }
                        }
                        .subscribeWith(object : WorkerDisposableSingleObserver<Pair<ContinueResultHolder, ProviderInfo>>(view, false) {
                            override fun onSuccess(result: Pair<ContinueResultHolder, ProviderInfo>) {
                                super.onSuccess(result)
                                // The Pair carries the continue decision first and the provider
                                // info built from the account and its idToken second.
                                executeContinueResult(result.first.isSignup, result.second)
                            }
                        })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only logs the arguments; no result is handled here.
        Logger.debug(TAG, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }


    /**
     * Wraps the error as an OnPurposeException carrying display text. Offline errors get the
     * no-connection text whatever the provider; any other error gets the provider-specific text.
     */
    private fun getProviderLoginError(throwable: Throwable, type: String): Throwable =
            OnPurposeException(
                    if (OfflineErrorManager.isOfflineError(throwable)) {
                        ResourceHelper.getString(R.string.error_no_connection)
                    } else {
                        getProviderLoginErrorMessage(type)
                    })

    /**
     * For example, "sso" yields retrieving_from_provider_error formatted with "SSO". Every caller
     * in this class passes one of the four keys, so the throwing branch is not reached from here.
     */
    private fun getProviderLoginErrorMessage(type: String) =
            when (type) {
                "webex" -> ResourceHelper.getFormattedString(R.string.retrieving_from_provider_error, "Webex")
                "sso" -> ResourceHelper.getFormattedString(R.string.retrieving_from_provider_error, "SSO")
                "linkedin.com" -> ResourceHelper.getFormattedString(R.string.retrieving_from_provider_error, "LinkedIn")
                GoogleAuthProvider.PROVIDER_ID -> ResourceHelper.getFormattedString(R.string.retrieving_from_provider_error, "Google")
                else -> throw RuntimeException("Unknown Provider Type")
            }


    /**
     * No token is sent for email. If the backend reports the account as Webex, the same email is
     * handed to the Webex flow; otherwise the password page opens with the sign-up flag.
     */
    override fun signInWithEmail(email: String) {
        addDisposable(
                userInteractor.continueUser(email, EmailAuthProvider.PROVIDER_ID, null)
                        .subscribeWith(object : WorkerDisposableSingleObserver<ContinueResultHolder>(view, true) {
                            override fun onSuccess(result: ContinueResultHolder) {
                                super.onSuccess(result)
                                if ("webex" == result.providerType) {
                                    signInWithWebex(email)
                                } else
                                    view.goToPasswordPage(result.isSignup)
                            }
                        }))
    }

    /**
     * Errors are mapped only for the LinkedIn login step. loginWithCustom runs before the
     * sign-up/login decision, so it runs on both paths.
     */
    override fun signInWithLinkedIn() {
        addDisposable(
                linkedInAuthInteractor.login()
                        .onErrorResumeNext { Single.error(getProviderLoginError(it, "linkedin.com")) }
                        .flatMap { linkedInUser ->
                            userInteractor.continueUser(linkedInUser.email, "linkedin.com", linkedInUser.uid)
                                    .flatMap {
                                        // The provider name here is "linkedin", while the key used
                                        // elsewhere in this class is "linkedin.com".
                                        userInteractor.loginWithCustom(linkedInUser.uid, linkedInUser.email, "linkedin", linkedInAuthInteractor.currentAccessToken)
                                                .flatMap { accessToken -> Single.just(Triple(it, ProviderInfo("linkedin.com", accessToken, linkedInUser.uid), linkedInUser)) }
                                    }
                        }

                        .subscribeWith(object : WorkerDisposableSingleObserver<Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>>(view, false) {
                            override fun onSuccess(result: Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>) {
                                super.onSuccess(result)

                                // The third value is the LinkedIn user, which the sign-up path
                                // needs for updateGhostUserWithLinkedIn.
                                executeContinueResult(result.first.isSignup, result.second, result.third)
                            }
                        }))

    }


    /**
     * Unlike LinkedIn, the SSO backend login comes before continueUser, and its resulting token
     * goes into the ProviderInfo.
     */
    override fun signInWithSso() {
        addDisposable(
                singleSignOnInteractor.ssoUser
                        .onErrorResumeNext { Single.error(getProviderLoginError(it, "sso")) }
                        .flatMap { ssoUser ->
                            userInteractor.loginWithSSO(ssoUser.uid, ssoUser.email, ssoUser.idToken)
                                    .flatMap { token ->
                                        userInteractor.continueUser(ssoUser.email, "sso", ssoUser.uid)
                                                .flatMap { Single.just(Triple(it, ProviderInfo("sso", token, ssoUser.uid), ssoUser)) }
                                    }
                        }
                        .subscribeWith(object : WorkerDisposableSingleObserver<Triple<ContinueResultHolder, ProviderInfo, SSOUser>>(view, false) {
                            override fun onSuccess(result: Triple<ContinueResultHolder, ProviderInfo, SSOUser>) {
                                super.onSuccess(result)

                                // Named argument, because the third positional parameter is the
                                // LinkedIn user.
                                executeContinueResult(result.first.isSignup, result.second, ssoUser = result.third)
                            }
                        }))
    }

    /**
     * Skips continueUser: prepareWebexUser returns the user with continueFlow already set. Only
     * the exact value "sign-up" chooses the sign-up path; any other value, including null, goes to
     * login.
     */
    override fun signInWithWebex(email: String) {
        addDisposable(webexAuthInteractor
                .getWebexUser(email)
                .onErrorResumeNext { Single.error(getProviderLoginError(it, "webex")) }
                .flatMap { webexUser -> userInteractor.prepareWebexUser(webexUser) }
                .subscribeWith(object : WorkerDisposableSingleObserver<WebexUser>(view, false) {
                    override fun onSuccess(webexUser: WebexUser) {
                        super.onSuccess(webexUser)

                        executeContinueResult(webexUser.continueFlow == "sign-up",
                                ProviderInfo("webex", webexUser.customToken, webexUser.id),
                                webexUser = webexUser)
                    }

                }))
    }

    /**
     * Binds the interactor to the view's activity, then clears any cached Google sign-in.
     */
    private fun setUpGoogleClient() {
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.selfActivity)
        signOutFromGoogle()
    }

    /**
     * FrameCompletableObserver receives any logout error, so a failure there does not stop
     * attachView.
     */
    private fun setupLinkedInClient() =
            addDisposable(linkedInAuthInteractor.logout()
                    .subscribeWith(FrameCompletableObserver()))

    private fun signOutFromGoogle() =
            addDisposable(firebaseAuthInteractor.signOutFromGooglePlus()
                    .subscribeWith(FrameCompletableObserver()))


    /**
     * Valid only after attachView has created the interactor.
     */
    override fun getGoogleSignInIntent(): Intent =
            firebaseAuthInteractor.googleSignInClient.signInIntent

    @Subscribe
    @Synchronized
    internal fun handleFirebaseEmailEvent(firebaseEmailEvent: FirebaseEmailEvent) {
        if (firebaseEmailEvent.isSignUp) {
            // Sign-up needs no network here; the password travels in ProviderInfo to the user-info
            // page.
            view.goToUserInfoPage(ProviderInfo(EmailAuthProvider.PROVIDER_ID, firebaseEmailEvent.password, null))
        } else
            addDisposable(
                    firebaseAuthInteractor.signInFirebase(firebaseEmailEvent.email, firebaseEmailEvent.password)
                            .flatMapCompletable { executeUserLogin(it.token, EmailAuthProvider.PROVIDER_ID) }
                            .let { checkLogin(it) })

    }

}
