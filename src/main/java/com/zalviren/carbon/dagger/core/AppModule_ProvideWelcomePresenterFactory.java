/*
 * Assembles the WelcomePresenter from six collaborators: the session manager, the user interactor,
 * the LinkedIn, single sign-on and Webex authentication interactors, and the telemetry listener.
 * The constructor only stores the module and providers. get resolves each provider once per call
 * and forwards the values to AppModule.provideWelcomePresenter through the static helper. Because
 * the user interactor comes through a provider, each get can build a fresh UserInteractor and its
 * whole dependency chain unless that provider reuses an instance. The null check on the module's
 * result means get never returns null.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.WelcomePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWelcomePresenterFactory implements Provider<WelcomePresenter> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedinInteractorProvider;

  private final Provider<SingleSignOnInteractor> singleSignOnInteractorProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AppModule_ProvideWelcomePresenterFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider, Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedinInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedinInteractorProvider = linkedinInteractorProvider;
    this.singleSignOnInteractorProvider = singleSignOnInteractorProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public WelcomePresenter get() {
    // The argument order mirrors the module method's signature. Adding or removing a collaborator
    // means updating the fields, constructor, create, get and the static helper together, or the
    // values will be passed in the wrong positions.
    return provideWelcomePresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedinInteractorProvider.get(), singleSignOnInteractorProvider.get(), webexAuthInteractorProvider.get(), telemetryProvider.get());
  }

  public static AppModule_ProvideWelcomePresenterFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedinInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AppModule_ProvideWelcomePresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedinInteractorProvider, singleSignOnInteractorProvider, webexAuthInteractorProvider, telemetryProvider);
  }

  public static WelcomePresenter provideWelcomePresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedinInteractor, SingleSignOnInteractor singleSignOnInteractor,
      WebexAuthInteractor webexAuthInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    // Callers that already hold resolved collaborators can call this directly to bypass the
    // providers, and the non-null check on the result still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomePresenter(sessionManager, userInteractor, linkedinInteractor, singleSignOnInteractor, webexAuthInteractor, carbonTelemetryListener));
  }
}
