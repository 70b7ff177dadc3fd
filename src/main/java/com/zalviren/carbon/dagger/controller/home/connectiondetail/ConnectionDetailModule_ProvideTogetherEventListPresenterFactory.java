/*
 * Provides TogetherEventListPresenter through
 * ConnectionDetailModule.provideTogetherEventListPresenter. The EventInteractor provider stored at
 * construction is resolved on each get(). The module then builds a new
 * TogetherEventListPresenterImpl from it, and the static helper rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the presenter of the events shared with a connection.
 */
public final class ConnectionDetailModule_ProvideTogetherEventListPresenterFactory implements Provider<TogetherEventListPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(ConnectionDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public TogetherEventListPresenter get() {
    // The event interactor is fetched per call, so scoping of that binding decides whether
    // presenters share one interactor.
    return provideTogetherEventListPresenter(module, eventInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideTogetherEventListPresenterFactory create(ConnectionDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideTogetherEventListPresenterFactory(module, eventInteractorProvider);
  }

  public static TogetherEventListPresenter provideTogetherEventListPresenter(ConnectionDetailModule instance, EventInteractor eventInteractor) {
    // Fails fast with a NullPointerException if the module's return is null.
    return Preconditions.checkNotNullFromProvides(instance.provideTogetherEventListPresenter(eventInteractor));
  }
}
