/*
 * Builds a MemberListPresenter on demand from an EventInteractor, an AttendeeInteractor and a
 * ConnectionInteractor, which it hands to ChatModule.provideMemberListPresenter. The constructor,
 * or create, stores the module and the three providers once. On every call, get() resolves the
 * providers in a fixed order and goes through the static provideMemberListPresenter, which rejects
 * a null result from the module. Nothing is cached here, so whether two get() calls return the
 * same presenter depends on the module method and on the injected providers.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the member list presenter from three interactors, resolved on every get().
 */
public final class ChatModule_ProvideMemberListPresenterFactory implements Provider<MemberListPresenter> {
  /**
   * Module whose provideMemberListPresenter does the construction. The static helper takes it as
   * an explicit argument, so the same construction can run without a factory object.
   */
  private final ChatModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public ChatModule_ProvideMemberListPresenterFactory(ChatModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public MemberListPresenter get() {
    // The providers are resolved left to right in argument order. If one throws, the later ones
    // are never touched and the module method is not called.
    return provideMemberListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
  }

  /**
   * Same result as the public constructor. It exists as a static entry point with an identical
   * parameter order.
   */
  public static ChatModule_ProvideMemberListPresenterFactory create(ChatModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ChatModule_ProvideMemberListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
  }

  public static MemberListPresenter provideMemberListPresenter(ChatModule instance, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
  }
}
