/*
 * Creates CommunityListPresenter objects through EventsModule's
 * provideCommunityListFragmentPresenter, with the EventInteractor resolved from its provider at
 * request time. The instance path is get, which resolves the dependency and calls the static
 * provide method. create and the constructor only capture the module and the provider.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideCommunityListFragmentPresenterFactory implements Provider<CommunityListPresenter> {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideCommunityListFragmentPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CommunityListPresenter get() {
    // The interactor is fetched before the module is called, so a failing provider stops the call
    // before the module method runs.
    return provideCommunityListFragmentPresenter(module, eventInteractorProvider.get());
  }

  public static EventsModule_ProvideCommunityListFragmentPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideCommunityListFragmentPresenterFactory(module, eventInteractorProvider);
  }

  public static CommunityListPresenter provideCommunityListFragmentPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideCommunityListFragmentPresenter(eventInteractor));
  }
}
