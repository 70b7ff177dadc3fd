/*
 * Assembles the application's object graph. Builder collects an AppModule and a ContextModule, and
 * build() passes them to AppComponentImpl, whose constructor runs initialize() once to set every
 * Provider field. After that, the exposed accessors and the two inject methods only call get() on
 * those fields, so a binding is built the first time anything asks for it and is reused
 * afterwards. The splash and welcome activities receive presenters assembled by private helpers
 * from the same shared providers. Every module call goes through a per-binding factory class whose
 * static provide method null-checks what the module returns.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Entry point for building the AppComponent. ContextModule has no default and must be given;
 * AppModule falls back to a new instance.
 */
public final class DaggerAppComponent {
  /**
   * The private, empty constructor means the class cannot be instantiated; builder() is its only
   * public member.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder, and each build yields a separate component with its own set
   * of singleton instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private ContextModule contextModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects null here, so a null module fails at this call rather than at build().
     * A second call replaces the first module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The same null rule applies as in appModule(), and a later call replaces an earlier one.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * build() may run more than once, and each run makes a new component. A default AppModule
     * created on the first run is stored in the builder, so later builds share that module object.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // checkBuilderRequirement throws an IllegalStateException naming ContextModule when
      // contextModule() was never called.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new AppComponentImpl(appModule, contextModule);
    }
  }

  /**
   * Every binding of the modules is @Singleton except the two presenters, so each is wrapped once
   * in DoubleCheck here; the presenters are built anew for each injection.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Only the two presenter helpers read this field, passing it to the static factory methods.
     * The providers receive the module as a parameter of initialize instead.
     */
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Each provider field below is assigned exactly once, in initialize, and is only read
     * afterwards. Every one is a DoubleCheck wrapper, so get() builds the value on first use and
     * returns that same value later.
     */
    private Provider<Context> provideContextProvider;

    private Provider<CarbonApp> provideCarbonAppProvider;

    private Provider<RealmInteractor> provideRealmInteractorProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    /**
     * DoubleCheck caches the Single object itself and does not subscribe to it. Every consumer
     * shares that one Single, and each must subscribe to reach the manager.
     */
    private Provider<Single<CarbonNetworkManager>> provideNetworkManagerProvider;

    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> provideCarbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> provideCarbonTelemetryListenerProvider;

    private Provider<AttendeeHolderInteractor> provideAttendeeHolderInteractorProvider;

    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<WebexAuthInteractor> provideWebexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<CryptoInteractor> provideCryptoInteractorProvider;

    private Provider<FirebaseAuthInteractor> provideFirebaseAuthInteractorProvider;

    private Provider<FirebaseStorageInteractor> provideFirebaseStorageInteractorProvider;

    private Provider<FirestoreInteractor> provideFirestoreInteractorProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<OpenUriProvider> provideInAppBrowserProvider;

    private Provider<LinkedInAuthInteractor> provideLinkedInAuthInteractorProvider;

    private Provider<SingleSignOnInteractor> provideSingleSignOnInteractorProvider;

    private Provider<UploadInteractor> provideUploadInteractorProvider;

    private Provider<FrameActivityManager> provideFrameActivityManagerProvider;

    /**
     * The constructor stores the module for the presenter helpers, then wires every provider. No
     * binding is built yet, because wrapping a factory in DoubleCheck does not call get().
     */
    private AppComponentImpl(AppModule appModuleParam, ContextModule contextModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, contextModuleParam);
    }

    /**
     * This runs on each splash injection, so every SplashScreenActivity gets a new presenter. Its
     * eight dependencies come from cached providers and are therefore shared with other
     * presenters. A get() here is what first builds any of them that have not been requested yet.
     */
    private SplashActivityPresenter splashActivityPresenter() {
      return AppModule_ProvideSplashScreenPresenterFactory.provideSplashScreenPresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideEventInteractorProvider.get(), provideConnectionInteractorProvider.get(), provideCryptoInteractorProvider.get(), provideCarbonReviewManagerProvider.get(), provideCarbonTelemetryListenerProvider.get(), provideFirebaseAuthInteractorProvider.get());
    }

    /**
     * This follows the same pattern with six dependencies. The session manager, user interactor
     * and telemetry listener are the same instances the splash presenter receives.
     */
    private WelcomePresenter welcomePresenter() {
      return AppModule_ProvideWelcomePresenterFactory.provideWelcomePresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideLinkedInAuthInteractorProvider.get(), provideSingleSignOnInteractorProvider.get(), provideWebexAuthInteractorProvider.get(), provideCarbonTelemetryListenerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ContextModule contextModuleParam) {
      // A provider is created only after every provider it is handed, so the order follows the
      // dependencies: context first, presenters' inputs last.
      this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
      // CarbonApp and Context each get their own DoubleCheck, but both resolve to one object
      // because both ContextModule methods return the stored app.
      this.provideCarbonAppProvider = DoubleCheck.provider(ContextModule_ProvideCarbonAppFactory.create(contextModuleParam));
      this.provideRealmInteractorProvider = DoubleCheck.provider(AppModule_ProvideRealmInteractorFactory.create(appModuleParam, provideContextProvider));
      this.provideSessionManagerProvider = DoubleCheck.provider(AppModule_ProvideSessionManagerFactory.create(appModuleParam, provideRealmInteractorProvider));
      // The network manager Single is built from the CarbonApp binding, not from the Context
      // binding.
      this.provideNetworkManagerProvider = DoubleCheck.provider(AppModule_ProvideNetworkManagerFactory.create(appModuleParam, provideCarbonAppProvider));
      this.provideRealTimeManagerProvider = DoubleCheck.provider(AppModule_ProvideRealTimeManagerFactory.create(appModuleParam));
      // If this line ran before provideContextProvider was set, the factory would store null. The
      // failure would then surface only at its first get(), as a NullPointerException from
      // contextProvider.get().
      this.provideCarbonReviewManagerProvider = DoubleCheck.provider(AppModule_ProvideCarbonReviewManagerFactory.create(appModuleParam, provideContextProvider));
      this.provideCarbonTelemetryListenerProvider = DoubleCheck.provider(AppModule_ProvideCarbonTelemetryListenerFactory.create(appModuleParam));
      this.provideAttendeeHolderInteractorProvider = DoubleCheck.provider(AppModule_ProvideAttendeeHolderInteractorFactory.create(appModuleParam));
      // This factory takes seven providers, and every one of them is assigned on an earlier line.
      this.provideEventInteractorProvider = DoubleCheck.provider(AppModule_ProvideEventInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideRealTimeManagerProvider, provideCarbonReviewManagerProvider, provideCarbonTelemetryListenerProvider, provideAttendeeHolderInteractorProvider));
      this.provideWebexAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideWebexAuthInteractorFactory.create(appModuleParam));
      this.provideUserInteractorProvider = DoubleCheck.provider(AppModule_ProvideUserInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider, provideWebexAuthInteractorProvider));
      this.provideMeetingInteractorProvider = DoubleCheck.provider(AppModule_ProvideMeetingInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideRealTimeManagerProvider));
      // It must come after the meeting provider, which it is handed together with the network and
      // real-time providers.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(AppModule_ProvideConnectionInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      this.provideCryptoInteractorProvider = DoubleCheck.provider(AppModule_ProvideCryptoInteractorFactory.create(appModuleParam));
      this.provideFirebaseAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAuthInteractorFactory.create(appModuleParam, provideContextProvider));
      this.provideFirebaseStorageInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseStorageInteractorFactory.create(appModuleParam));
      // It follows both the user and crypto providers, which it receives. It is exposed only
      // through firestoreInteractor().
      this.provideFirestoreInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirestoreInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideUserInteractorProvider, provideCryptoInteractorProvider));
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
      this.provideInAppBrowserProvider = DoubleCheck.provider(AppModule_ProvideInAppBrowserFactory.create(appModuleParam, provideContextProvider));
      this.provideLinkedInAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideLinkedInAuthInteractorFactory.create(appModuleParam));
      this.provideSingleSignOnInteractorProvider = DoubleCheck.provider(AppModule_ProvideSingleSignOnInteractorFactory.create(appModuleParam));
      // It needs the Gson provider set just above, plus CarbonApp, network and telemetry.
      this.provideUploadInteractorProvider = DoubleCheck.provider(AppModule_ProvideUploadInteractorFactory.create(appModuleParam, provideCarbonAppProvider, provideGsonProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider));
      this.provideFrameActivityManagerProvider = DoubleCheck.provider(AppModule_ProvideFrameActivityManagerFactory.create(appModuleParam));
    }

    /**
     * Each call injects a newly built presenter, so injecting the same activity twice leaves it
     * with a second presenter.
     */
    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    /**
     * Each accessor returns its binding's cached instance, so callers of one component see one
     * object per binding. The first call is what builds it.
     */
    @Override
    public AttendeeHolderInteractor attendeeHolderInteractor() {
      return provideAttendeeHolderInteractorProvider.get();
    }

    @Override
    public Single<CarbonNetworkManager> carbonNetworkManagerSingle() {
      return provideNetworkManagerProvider.get();
    }

    @Override
    public CarbonReviewManager carbonReviewManager() {
      return provideCarbonReviewManagerProvider.get();
    }

    @Override
    public CarbonTelemetryListener carbonTelemetryListener() {
      return provideCarbonTelemetryListenerProvider.get();
    }

    @Override
    public FirebaseStorageInteractor firebaseStorageInteractor() {
      return provideFirebaseStorageInteractorProvider.get();
    }

    @Override
    public FirestoreInteractor firestoreInteractor() {
      return provideFirestoreInteractorProvider.get();
    }

    @Override
    public FrameActivityManager frameActivityManager() {
      return provideFrameActivityManagerProvider.get();
    }

    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    @Override
    public OpenUriProvider inAppBrowserProvider() {
      return provideInAppBrowserProvider.get();
    }

    @Override
    public LinkedInAuthInteractor linkedInAuthInteractor() {
      return provideLinkedInAuthInteractorProvider.get();
    }

    @Override
    public RealmInteractor realmInteractor() {
      return provideRealmInteractorProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
      return provideSessionManagerProvider.get();
    }

    @Override
    public SingleSignOnInteractor singleSignOnInteractor() {
      return provideSingleSignOnInteractorProvider.get();
    }

    @Override
    public UploadInteractor uploadInteractor() {
      return provideUploadInteractorProvider.get();
    }

    @Override
    public WebexAuthInteractor webexAuthInteractor() {
      return provideWebexAuthInteractorProvider.get();
    }

    /**
     * The instance is returned, but inject ignores the return value; what matters is the presenter
     * written into the activity.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectPresenter(instance, splashActivityPresenter());
      return instance;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectPresenterWelcome(instance, welcomePresenter());
      return instance;
    }
  }
}
