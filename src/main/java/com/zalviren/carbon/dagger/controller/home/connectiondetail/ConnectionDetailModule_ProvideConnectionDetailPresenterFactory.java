/*
 * Adapts ConnectionDetailModule.provideConnectionDetailPresenter to the Provider interface. The
 * module plus ConnectionInteractor and EventInteractor providers are captured at construction. On
 * each get(), the connection interactor is resolved first, then the event interactor. Both are
 * handed to the module, which returns a new ConnectionDetailPresenterImpl, and the static helper
 * rejects a null result before returning.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the connection detail presenter.
 */
public final class ConnectionDetailModule_ProvideConnectionDetailPresenterFactory implements Provider<ConnectionDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(ConnectionDetailModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ConnectionDetailPresenter get() {
    // Argument order must match the module method, connection first and event second. Both
    // parameters have different types, so a swap would not compile.
    return provideConnectionDetailPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideConnectionDetailPresenterFactory create(ConnectionDetailModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionDetailPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider);
  }

  public static ConnectionDetailPresenter provideConnectionDetailPresenter(ConnectionDetailModule instance, ConnectionInteractor connectionInteractor, EventInteractor eventInteractor) {
    // Guards the injection site against a null return. With the shown module it always receives a
    // fresh ConnectionDetailPresenterImpl.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionDetailPresenter(connectionInteractor, eventInteractor));
  }
}
