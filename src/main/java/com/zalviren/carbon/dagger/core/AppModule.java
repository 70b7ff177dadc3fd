/*
 * Every binding here except the splash and welcome presenters is @Singleton. Within one
 * AppComponent each is built once, on first request, and shared by every consumer. The network
 * interactors other than FirestoreInteractor receive carbonNetworkManagerSingle mapped to a single
 * service, so none of them creates the network manager until something subscribes. Building one
 * binding first builds whatever it takes as parameters; for example, ConnectionInteractor pulls in
 * MeetingInteractor and RealTimeManager.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashActivityPresenterImpl;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.zalviren.carbon.view.welcome.WelcomePresenterImpl;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Single;

/**
 * App-wide bindings: the network manager, storage, the session, the auth and Firebase interactors
 * and the presenters of the screens before home (splash, welcome).
 */
@Module
public class AppModule {

    /**
     * Needs nothing from the graph. EventInteractor below receives this same instance.
     */
    @Provides
    @Singleton
    public AttendeeHolderInteractor provideAttendeeHolderInteractor() {
        return new AttendeeHolderInteractorImpl();
    }

    /**
     * Built from the Context binding. EventInteractor and the splash presenter both receive this
     * one instance.
     */
    @Provides
    @Singleton
    public CarbonReviewManager provideCarbonReviewManager(Context context) {
        return new CarbonReviewManager(context);
    }

    /**
     * Binds SegmentManager as the telemetry listener. Every consumer here, and the welcome graph
     * through AppComponent, reports through this one instance.
     */
    @Provides
    @Singleton
    public CarbonTelemetryListener provideCarbonTelemetryListener() {
        return new SegmentManager();
    }

    @Provides
    @Singleton
    public ConnectionInteractor provideConnectionInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                            MeetingInteractor meetingInteractor,
                                                            RealTimeManager realTimeManager) {
        // Receives the same RealTimeManager that MeetingInteractor, its second argument, also
        // holds. The connection service is read from the manager only when the mapped Single is
        // subscribed.
        return new ConnectionInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getConnectionService), meetingInteractor, realTimeManager);
    }

    @Provides
    @Singleton
    public CryptoInteractor provideCryptoInteractor() {
        // CryptoManager backs the crypto binding. FirestoreInteractor and the splash presenter get
        // this same instance.
        return new CryptoManager();
    }

    /**
     * This instance neither joins the event bus nor starts the global listeners; home's own
     * EventInteractor does that.
     */
    @Provides
    @Singleton
    public EventInteractor provideEventInteractor(SessionManager sessionManager,
                                                  RealmInteractor realmInteractor,
                                                  Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                  RealTimeManager realTimeManager,
                                                  CarbonReviewManager carbonReviewManager,
                                                  CarbonTelemetryListener telemetryListener,
                                                  AttendeeHolderInteractor attendeeHolderInteractor) {
        // Two Singles are mapped from the same cached manager: the event service in third position
        // and the announcement GraphQL service last. Both map lazily, so whichever is subscribed
        // first creates the manager, and it is created only once.
        return new EventInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getEventService),
                realTimeManager, carbonReviewManager, telemetryListener, attendeeHolderInteractor,
                carbonNetworkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
    }

    /**
     * Built from Context. Within this module only the splash presenter consumes it, and
     * AppComponent does not expose it, so dependents cannot request it.
     */
    @Provides
    @Singleton
    public FirebaseAuthInteractor provideFirebaseAuthInteractor(Context context) {
        return new FirebaseAuthInteractorImpl(context);
    }

    @Provides
    @Singleton
    public FirebaseStorageInteractor provideFirebaseStorageInteractor() {
        // Takes no dependencies; AppComponent exposes it.
        return new FirebaseStorageInteractorImpl();
    }

    @Provides
    @Singleton
    public FirestoreInteractor provideFirestoreInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                          UserInteractor userInteractor,
                                                          CryptoInteractor cryptoInteractor) {
        // Unlike the other interactors, it receives the unmapped Single. Requesting it first
        // builds the singleton UserInteractor and CryptoInteractor that it also takes.
        return new FirestoreInteractorImpl(carbonNetworkManagerSingle, userInteractor, cryptoInteractor);
    }

    @Provides
    @Singleton
    public FrameActivityManager provideFrameActivityManager() {
        // Wraps the library's own getInstance. @Singleton keeps the first returned object, so
        // later injections in this graph do not call getInstance again.
        return FrameActivityManager.getInstance();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // A default Gson. UploadInteractor gets this instance, and AppComponent exposes it.
        return new Gson();
    }

    @Provides
    @Singleton
    public OpenUriProvider provideInAppBrowser(Context appContext) {
        // Built from the Context binding and exposed through AppComponent under the name
        // inAppBrowserProvider.
        return new OpenUriProvider(appContext);
    }

    @Provides
    @Singleton
    public LinkedInAuthInteractor provideLinkedInAuthInteractor() {
        // No dependencies. WelcomePresenter uses it here, and the welcome graph's UserInfo
        // presenter reaches it through AppComponent.
        return new LinkedInAuthInteractorImpl();
    }

    @Provides
    @Singleton
    public MeetingInteractor provideMeetingInteractor(Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                      RealTimeManager realTimeManager) {
        // Mapped to the meeting service. It holds the same RealTimeManager as ConnectionInteractor
        // and EventInteractor.
        return new MeetingInteractorImpl(carbonNetworkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager);
    }

    /**
     * The manager is built on first subscription and then kept, so every service comes from one
     * Retrofit client.
     */
    @Provides
    @Singleton
    public Single<CarbonNetworkManager> provideNetworkManager(CarbonApp carbonApp) {
        // fromCallable runs the constructor on the subscribing thread at the first subscription,
        // and cache replays that result to all later subscribers. A constructor exception is
        // cached too, so every later subscriber gets the same error and the manager is not rebuilt
        // while this component lives.
        return Single.fromCallable(() -> new CarbonNetworkManager(carbonApp))
                .cache();
    }

    @Provides
    @Singleton
    public RealTimeManager provideRealTimeManager() {
        // One instance is shared by ConnectionInteractor, EventInteractor and MeetingInteractor.
        return new RealTimeManager();
    }

    @Provides
    @Singleton
    public RealmInteractor provideRealmInteractor(Context appContext) {
        // Built from Context. SessionManager, EventInteractor and UserInteractor all receive this
        // one instance, and AppComponent exposes it.
        return new RealmInteractorImpl(appContext);
    }

    @Provides
    @Singleton
    public SessionManager provideSessionManager(RealmInteractor realmInteractor) {
        // Depends on RealmInteractor, so requesting the session manager first builds the Realm
        // interactor.
        return new SessionManager(realmInteractor);
    }

    @Provides
    @Singleton
    public SingleSignOnInteractor provideSingleSignOnInteractor() {
        // No dependencies; WelcomePresenter consumes it and AppComponent exposes it.
        return new SingleSignOnInteractorImpl();
    }

    @Provides
    public SplashActivityPresenter provideSplashScreenPresenter(SessionManager sessionManager,
                                                                UserInteractor userInteractor,
                                                                EventInteractor eventInteractor,
                                                                ConnectionInteractor connectionInteractor,
                                                                CryptoInteractor cryptoInteractor,
                                                                CarbonReviewManager carbonReviewManager,
                                                                CarbonTelemetryListener telemetryListener,
                                                                FirebaseAuthInteractor firebaseAuthInteractor) {
        // Unscoped, so each injection that requests it builds a new presenter, but all eight
        // arguments are the singletons above and successive presenters share them. Requesting it
        // pulls in most of the graph, including the network manager's Single, though not the
        // manager itself.
        return new SplashActivityPresenterImpl(sessionManager, userInteractor, eventInteractor, connectionInteractor,
                cryptoInteractor, carbonReviewManager, telemetryListener, firebaseAuthInteractor);
    }

    @Provides
    @Singleton
    public UploadInteractor provideUploadInteractor(CarbonApp carbonApp,
                                                    Gson gson,
                                                    Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                    CarbonTelemetryListener telemetry) {
        // Mapped to the upload service. It also takes CarbonApp, the shared Gson and telemetry, in
        // that constructor order.
        return new UploadInteractorImpl(carbonApp, gson, carbonNetworkManagerSingle.map(CarbonNetworkManager::getUploadService), telemetry);
    }

    @Provides
    @Singleton
    public UserInteractor provideUserInteractor(SessionManager sessionManager,
                                                RealmInteractor realmInteractor,
                                                Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                CarbonTelemetryListener telemetry,
                                                WebexAuthInteractor webexAuthInteractor) {
        // A singleton within AppComponent, but AppComponent does not expose it, so
        // WelcomeControllerComponent builds its own with the same constructor. The two graphs
        // therefore hold different UserInteractorImpl instances over the same session, Realm and
        // network manager.
        return new UserInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getUserService),
                telemetry, webexAuthInteractor);
    }

    @Provides
    @Singleton
    public WebexAuthInteractor provideWebexAuthInteractor() {
        // No dependencies. The same instance feeds UserInteractor here and, through AppComponent,
        // the welcome graph's UserInteractor.
        return new WebexAuthInteractorImpl();
    }

    @Provides
    public WelcomePresenter provideWelcomePresenter(SessionManager sessionManager,
                                                    UserInteractor userInteractor,
                                                    LinkedInAuthInteractor linkedinInteractor,
                                                    SingleSignOnInteractor singleSignOnInteractor,
                                                    WebexAuthInteractor webexAuthInteractor,
                                                    CarbonTelemetryListener carbonTelemetryListener) {
        // Unscoped like the splash presenter, so each WelcomeActivity injection that requests it
        // gets a new one, built over the shared session, UserInteractor, auth and telemetry
        // singletons.
        return new WelcomePresenterImpl(sessionManager, userInteractor, linkedinInteractor, singleSignOnInteractor,
                webexAuthInteractor, carbonTelemetryListener);
    }
}
