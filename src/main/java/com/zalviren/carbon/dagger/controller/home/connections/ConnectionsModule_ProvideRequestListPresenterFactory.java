/*
 * Provides RequestListPresenter via ConnectionsModule.provideRequestListPresenter. Each get()
 * resolves the connection interactor and then the event interactor, and the module builds a new
 * RequestListPresenterImpl from them. The static helper then applies the non-null check.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the connection request list presenter.
 */
public final class ConnectionsModule_ProvideRequestListPresenterFactory implements Provider<RequestListPresenter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionsModule_ProvideRequestListPresenterFactory(ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public RequestListPresenter get() {
    // Both interactors are fetched again for each presenter. No presenter or interactor is cached
    // by this factory.
    return provideRequestListPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static ConnectionsModule_ProvideRequestListPresenterFactory create(ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionsModule_ProvideRequestListPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider);
  }

  public static RequestListPresenter provideRequestListPresenter(ConnectionsModule instance, ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    // A null return from the module method throws here rather than reaching RequestListFragment.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestListPresenter(connectionInteractor, eventInteractor));
  }
}
