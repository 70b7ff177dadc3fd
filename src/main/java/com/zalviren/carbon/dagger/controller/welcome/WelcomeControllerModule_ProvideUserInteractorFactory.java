package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvideUserInteractorFactory implements Provider<UserInteractor> {
    private final WelcomeControllerModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<RealmInteractor> realmInteractorProvider;
    private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;
    private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    public WelcomeControllerModule_ProvideUserInteractorFactory(WelcomeControllerModule welcomeControllerModule, Provider<SessionManager> provider, Provider<RealmInteractor> provider2, Provider<Single<CarbonNetworkManager>> provider3, Provider<CarbonTelemetryListener> provider4, Provider<WebexAuthInteractor> provider5) {
        this.module = welcomeControllerModule;
        this.sessionManagerProvider = provider;
        this.realmInteractorProvider = provider2;
        this.carbonNetworkManagerSingleProvider = provider3;
        this.telemetryProvider = provider4;
        this.webexAuthInteractorProvider = provider5;
    }

    public static WelcomeControllerModule_ProvideUserInteractorFactory create(WelcomeControllerModule welcomeControllerModule, Provider<SessionManager> provider, Provider<RealmInteractor> provider2, Provider<Single<CarbonNetworkManager>> provider3, Provider<CarbonTelemetryListener> provider4, Provider<WebexAuthInteractor> provider5) {
        return new WelcomeControllerModule_ProvideUserInteractorFactory(welcomeControllerModule, provider, provider2, provider3, provider4, provider5);
    }

    public static UserInteractor provideUserInteractor(WelcomeControllerModule welcomeControllerModule, SessionManager sessionManager, RealmInteractor realmInteractor, Single<CarbonNetworkManager> single, CarbonTelemetryListener carbonTelemetryListener, WebexAuthInteractor webexAuthInteractor) {
        return Preconditions.checkNotNullFromProvides(welcomeControllerModule.provideUserInteractor(sessionManager, realmInteractor, single, carbonTelemetryListener, webexAuthInteractor));
    }

    @Override
    public UserInteractor get() {
        return provideUserInteractor(this.module, this.sessionManagerProvider.get(), this.realmInteractorProvider.get(), this.carbonNetworkManagerSingleProvider.get(), this.telemetryProvider.get(), this.webexAuthInteractorProvider.get());
    }
}
