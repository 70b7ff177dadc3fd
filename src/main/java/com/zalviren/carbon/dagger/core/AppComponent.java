/*
 * Ties AppModule and ContextModule into one @Singleton graph, so each @Singleton binding is
 * created once per AppComponent instance and reused by every injection and provision call on it. A
 * dependent component such as WelcomeControllerComponent can reach only the provision methods
 * listed below. Anything AppModule binds but does not list, such as UserInteractor,
 * EventInteractor or ConnectionInteractor, stays inside this graph.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import javax.inject.Singleton;

import dagger.Component;

import io.reactivex.rxjava3.core.Single;

/**
 * The app-wide graph. It injects the screens before home; the controller components take the
 * shared instances from the exposed methods below.
 */
@Singleton
@Component(
    modules = {
        AppModule.class,
        ContextModule.class
    })
public interface AppComponent {

    /**
     * Injections
     **/
    void inject(SplashScreenActivity splashScreenActivity);

    void inject(WelcomeActivity welcomeActivity);

    /**
     * Exposed to the controller components
     **/
    AttendeeHolderInteractor attendeeHolderInteractor();

    // Exposes the cached Single rather than the manager, so dependent components share the same
    // lazily created CarbonNetworkManager and do not force its creation.
    Single<CarbonNetworkManager> carbonNetworkManagerSingle();

    CarbonReviewManager carbonReviewManager();

    CarbonTelemetryListener carbonTelemetryListener();

    FirebaseStorageInteractor firebaseStorageInteractor();

    // Exposing FirestoreInteractor does not expose the UserInteractor it holds, so dependents
    // still cannot request UserInteractor from this component.
    FirestoreInteractor firestoreInteractor();

    FrameActivityManager frameActivityManager();

    Gson gson();

    // Dagger matches provision methods to bindings by return type, so this name need not match
    // AppModule's provideInAppBrowser.
    OpenUriProvider inAppBrowserProvider();

    LinkedInAuthInteractor linkedInAuthInteractor();

    RealmInteractor realmInteractor();

    SessionManager sessionManager();

    SingleSignOnInteractor singleSignOnInteractor();

    UploadInteractor uploadInteractor();

    WebexAuthInteractor webexAuthInteractor();
}
