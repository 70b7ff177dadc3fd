/*
 * Injects a WelcomeControllerModule by calling its provideUserInteractor method with dependencies
 * pulled from five providers. injectMembers reads the session manager, realm interactor, network
 * manager Single, telemetry listener and Webex auth interactor in that order and forwards them to
 * the static injectProvideUserInteractor, which invokes the module method and returns its result.
 * Providers are queried afresh on every injectMembers call.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.MembersInjector;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class WelcomeControllerModule_MembersInjector implements MembersInjector<WelcomeControllerModule> {
    private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;
    private final Provider<RealmInteractor> realmInteractorProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;
    private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    @Override
    public void injectMembers(WelcomeControllerModule welcomeControllerModule) {
        // All five get() calls are evaluated left to right before the module method runs, so a
        // failing provider prevents the call entirely.
        injectProvideUserInteractor(welcomeControllerModule, this.sessionManagerProvider.get(), this.realmInteractorProvider.get(), this.carbonNetworkManagerSingleProvider.get(), this.telemetryProvider.get(), this.webexAuthInteractorProvider.get());
    }

    /**
     * The provider named telemetryProvider fills the CarbonTelemetryListener slot; the order
     * session, realm, network, telemetry, Webex must match create and the module method.
     */
    public WelcomeControllerModule_MembersInjector(Provider<SessionManager> provider, Provider<RealmInteractor> provider2, Provider<Single<CarbonNetworkManager>> provider3, Provider<CarbonTelemetryListener> provider4, Provider<WebexAuthInteractor> provider5) {
        this.sessionManagerProvider = provider;
        this.realmInteractorProvider = provider2;
        this.carbonNetworkManagerSingleProvider = provider3;
        this.telemetryProvider = provider4;
        this.webexAuthInteractorProvider = provider5;
    }

    public static MembersInjector<WelcomeControllerModule> create(Provider<SessionManager> provider, Provider<RealmInteractor> provider2, Provider<Single<CarbonNetworkManager>> provider3, Provider<CarbonTelemetryListener> provider4, Provider<WebexAuthInteractor> provider5) {
        return new WelcomeControllerModule_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * No null check is applied here, unlike the presenter factories; whatever
     * provideUserInteractor returns, including null, is passed back to the caller.
     */
    public static UserInteractor injectProvideUserInteractor(WelcomeControllerModule welcomeControllerModule, SessionManager sessionManager, RealmInteractor realmInteractor, Single<CarbonNetworkManager> single, CarbonTelemetryListener carbonTelemetryListener, WebexAuthInteractor webexAuthInteractor) {
        return welcomeControllerModule.provideUserInteractor(sessionManager, realmInteractor, single, carbonTelemetryListener, webexAuthInteractor);
    }
}
