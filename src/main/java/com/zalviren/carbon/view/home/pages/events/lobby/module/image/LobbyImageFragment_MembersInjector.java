/*
 * Supplies a LobbyImageFragment's presenter. injectMembers pulls one instance from the Provider
 * kept at construction and writes it through the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyImageFragment_MembersInjector implements MembersInjector<LobbyImageFragment> {
  private final Provider<LobbyImagePresenter> imagePresenterProvider;

  public LobbyImageFragment_MembersInjector(Provider<LobbyImagePresenter> imagePresenterProvider) {
    this.imagePresenterProvider = imagePresenterProvider;
  }

  public static MembersInjector<LobbyImageFragment> create(
      Provider<LobbyImagePresenter> imagePresenterProvider) {
    return new LobbyImageFragment_MembersInjector(imagePresenterProvider);
  }

  @Override
  public void injectMembers(LobbyImageFragment instance) {
    injectImagePresenter(instance, imagePresenterProvider.get());
  }

  /**
   * This is a direct field assignment, so the field cannot be private, and null is written as is.
   */
  public static void injectImagePresenter(LobbyImageFragment instance,
      LobbyImagePresenter imagePresenter) {
    instance.imagePresenter = imagePresenter;
  }
}
