/*
 * Assembles the global search toolbar presenter from four interactors: event, session, connection
 * and attendee. create() or the constructor records GlobalSearchModule and one provider per
 * interactor. get() resolves each provider once per call, and the static
 * provideGlobalSearchToolbarPresenter forwards the four results to the module method and rejects a
 * null return. No presenter or interactor is cached in this class.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory implements Provider {
  private final GlobalSearchModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  public GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(GlobalSearchModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public GlobalSearchToolbarPresenter get() {
    // Providers are resolved left to right in Java's argument evaluation order, all before the
    // module runs; if one throws, the later ones are never asked and no presenter is built.
    return provideGlobalSearchToolbarPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  /**
   * Static entry that only wraps the providers in a new factory; none of them is resolved until
   * get().
   */
  public static GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory create(
      GlobalSearchModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new GlobalSearchModule_ProvideGlobalSearchToolbarPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(
      GlobalSearchModule instance, EventInteractor eventInteractor,
      SessionInteractor sessionInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    // Arguments go by position, in the same order as the module method's parameters; a null
    // presenter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchToolbarPresenter(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor));
  }
}
