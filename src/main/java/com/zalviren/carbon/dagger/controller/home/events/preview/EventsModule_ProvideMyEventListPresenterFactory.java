/*
 * Builds a MyEventListPresenter by passing an EventInteractor from its provider to EventsModule on
 * each get call. The constructor only stores its arguments, and the static provide method makes
 * the module call plus a non-null check. How the presenter is built is therefore decided entirely
 * by the module method.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideMyEventListPresenterFactory implements Provider<MyEventListPresenter> {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideMyEventListPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MyEventListPresenter get() {
    // A fresh interactor lookup happens on each call.
    return provideMyEventListPresenter(module, eventInteractorProvider.get());
  }

  public static EventsModule_ProvideMyEventListPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideMyEventListPresenterFactory(module, eventInteractorProvider);
  }

  public static MyEventListPresenter provideMyEventListPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // A null from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMyEventListPresenter(eventInteractor));
  }
}
