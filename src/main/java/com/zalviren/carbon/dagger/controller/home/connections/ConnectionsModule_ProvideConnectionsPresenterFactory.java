/*
 * Turns ConnectionsModule.provideConnectionsPresenter into a Provider. The module and three
 * interactor providers are stored once. Each get() resolves the connection, event and meeting
 * interactors in that order and passes them through the static provideConnectionsPresenter. With
 * the shown module, that helper returns a new ConnectionsPresenterImpl after checking it is not
 * null.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the connections presenter.
 */
public final class ConnectionsModule_ProvideConnectionsPresenterFactory implements Provider<ConnectionsPresenter> {
  /**
   * Receiver for the module call. It is kept as a field because provideConnectionsPresenter is an
   * instance method of ConnectionsModule.
   */
  private final ConnectionsModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ConnectionsModule_ProvideConnectionsPresenterFactory(ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public ConnectionsPresenter get() {
    // If the event provider throws, the connection interactor has already been obtained, but the
    // meeting provider is never called and no presenter is created.
    return provideConnectionsPresenter(module, connectionInteractorProvider.get(), eventInteractorProvider.get(), meetingInteractorProvider.get());
  }

  public static ConnectionsModule_ProvideConnectionsPresenterFactory create(ConnectionsModule module, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<EventInteractor> eventInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider) {
    // Static alternative to the constructor, with the same parameter order.
    return new ConnectionsModule_ProvideConnectionsPresenterFactory(module, connectionInteractorProvider, eventInteractorProvider, meetingInteractorProvider);
  }

  public static ConnectionsPresenter provideConnectionsPresenter(ConnectionsModule instance, ConnectionInteractor connectionInteractor, EventInteractor eventInteractor, MeetingInteractor meetingInteractor) {
    // Converts a null return from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionsPresenter(connectionInteractor, eventInteractor, meetingInteractor));
  }
}
