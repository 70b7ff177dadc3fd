/*
 * Resolves a ConnectionInteractor and passes it to ChatModule.provideAddMemberListPresenter. The
 * presenter is returned through a typed Provider after a non-null check.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the add-member list presenter from the connection interactor on every get().
 */
public final class ChatModule_ProvideAddMemberListPresenterFactory implements Provider<AddMemberListPresenter> {
  private final ChatModule module;

  /**
   * The only dependency, asked once per get().
   */
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public ChatModule_ProvideAddMemberListPresenterFactory(ChatModule module, Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public AddMemberListPresenter get() {
    // Each call resolves a ConnectionInteractor and, through the module, makes a new presenter.
    return provideAddMemberListPresenter(module, connectionInteractorProvider.get());
  }

  /**
   * Static creator mirroring the constructor.
   */
  public static ChatModule_ProvideAddMemberListPresenterFactory create(ChatModule module, Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ChatModule_ProvideAddMemberListPresenterFactory(module, connectionInteractorProvider);
  }

  public static AddMemberListPresenter provideAddMemberListPresenter(ChatModule instance, ConnectionInteractor connectionInteractor) {
    // Throws a NullPointerException if the module returns null, rather than handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAddMemberListPresenter(connectionInteractor));
  }
}
