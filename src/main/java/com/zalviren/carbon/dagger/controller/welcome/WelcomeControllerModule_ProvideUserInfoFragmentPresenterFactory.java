package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory implements Provider<UserInfoFragmentPresenter> {
    private final WelcomeControllerModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;
    private final Provider<CarbonTelemetryListener> telemetryProvider;
    private final Provider<UploadInteractor> uploadInteractorProvider;

    public WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory(WelcomeControllerModule welcomeControllerModule, Provider<SessionManager> provider, Provider<UserInteractor> provider2, Provider<LinkedInAuthInteractor> provider3, Provider<CarbonTelemetryListener> provider4, Provider<UploadInteractor> provider5) {
        this.module = welcomeControllerModule;
        this.sessionManagerProvider = provider;
        this.userInteractorProvider = provider2;
        this.linkedInAuthInteractorProvider = provider3;
        this.telemetryProvider = provider4;
        this.uploadInteractorProvider = provider5;
    }

    public static WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory create(WelcomeControllerModule welcomeControllerModule, Provider<SessionManager> provider, Provider<UserInteractor> provider2, Provider<LinkedInAuthInteractor> provider3, Provider<CarbonTelemetryListener> provider4, Provider<UploadInteractor> provider5) {
        return new WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory(welcomeControllerModule, provider, provider2, provider3, provider4, provider5);
    }

    public static UserInfoFragmentPresenter provideUserInfoFragmentPresenter(WelcomeControllerModule welcomeControllerModule, SessionManager sessionManager, UserInteractor userInteractor, LinkedInAuthInteractor linkedInAuthInteractor, CarbonTelemetryListener carbonTelemetryListener, UploadInteractor uploadInteractor) {
        return Preconditions.checkNotNullFromProvides(welcomeControllerModule.provideUserInfoFragmentPresenter(sessionManager, userInteractor, linkedInAuthInteractor, carbonTelemetryListener, uploadInteractor));
    }

    @Override
    public UserInfoFragmentPresenter get() {
        return provideUserInfoFragmentPresenter(this.module, this.sessionManagerProvider.get(), this.userInteractorProvider.get(), this.linkedInAuthInteractorProvider.get(), this.telemetryProvider.get(), this.uploadInteractorProvider.get());
    }
}
