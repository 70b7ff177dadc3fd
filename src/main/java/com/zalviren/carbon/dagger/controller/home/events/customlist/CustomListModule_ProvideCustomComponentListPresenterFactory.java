/*
 * Builds the custom component list presenter on demand. get() draws an EventInteractor from the
 * stored provider and passes it, with the CustomListModule held since construction, to the static
 * provideCustomComponentListPresenter, which calls the module's own method and turns a null result
 * into an error.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomListModule_ProvideCustomComponentListPresenterFactory implements Provider {
  private final CustomListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public CustomListModule_ProvideCustomComponentListPresenterFactory(CustomListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CustomComponentListPresenter get() {
    // The interactor provider is asked again on every call and nothing is cached here, so whether
    // two calls share a presenter depends only on the module and the interactor's binding.
    return provideCustomComponentListPresenter(module, eventInteractorProvider.get());
  }

  public static CustomListModule_ProvideCustomComponentListPresenterFactory create(
      CustomListModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new CustomListModule_ProvideCustomComponentListPresenterFactory(module, eventInteractorProvider);
  }

  public static CustomComponentListPresenter provideCustomComponentListPresenter(
      CustomListModule instance, EventInteractor eventInteractor) {
    // A null from the module method raises NullPointerException here instead of reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomComponentListPresenter(eventInteractor));
  }
}
