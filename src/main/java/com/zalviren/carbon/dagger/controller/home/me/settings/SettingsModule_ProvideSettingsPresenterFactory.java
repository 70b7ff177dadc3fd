/*
 * Supplies a SettingsPresenter to Dagger by handing eight dependencies to
 * SettingsModule.provideSettingsPresenter. The constructor, or the static create, stores the
 * module and one Provider per dependency without calling any of them. Each get() call pulls a
 * value from every provider and passes them through the static provideSettingsPresenter, which
 * rejects a null result. The class holds no presenter between calls, so each get() asks the module
 * again, and any reuse of a presenter depends on the module or the surrounding graph.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Provider<SettingsPresenter> {
  /**
   * Module whose provideSettingsPresenter builds the presenter; it is invoked again on every
   * get().
   */
  private final SettingsModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  private final Provider<SingleSignOnInteractor> singleSignOnInteractorProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Only stores references, so no dependency is built until get() runs; create gives the same
   * result through a static call.
   */
  public SettingsModule_ProvideSettingsPresenterFactory(
      SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
    this.singleSignOnInteractorProvider = singleSignOnInteractorProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Providers are resolved left to right in the same order as the module method's parameters; if
    // any provider throws, the module is never reached and no presenter is returned.
    return provideSettingsPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get(), singleSignOnInteractorProvider.get(), webexAuthInteractorProvider.get(), eventInteractorProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get());
  }

  public static SettingsModule_ProvideSettingsPresenterFactory create(
      SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<SingleSignOnInteractor> singleSignOnInteractorProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider, singleSignOnInteractorProvider, webexAuthInteractorProvider, eventInteractorProvider, carbonReviewManagerProvider, telemetryProvider);
  }

  /**
   * Static entry point that needs no factory instance, for callers that already hold all eight
   * dependencies. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so a caller never receives a null presenter from this path.
   */
  public static SettingsPresenter provideSettingsPresenter(SettingsModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor,
      SingleSignOnInteractor singleSignOnInteractor,
      WebexAuthInteractor webexAuthInteractor, EventInteractor eventInteractor,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetryListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(sessionManager, userInteractor, linkedInAuthInteractor, singleSignOnInteractor, webexAuthInteractor, eventInteractor, carbonReviewManager, telemetryListener));
  }
}
