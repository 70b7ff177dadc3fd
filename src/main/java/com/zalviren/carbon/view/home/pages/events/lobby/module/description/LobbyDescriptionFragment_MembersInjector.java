/*
 * Gives a LobbyDescriptionFragment its presenter through Dagger's MembersInjector contract. The
 * stored Provider is asked once per injectMembers call, and the result goes through the static
 * setter into the fragment's field.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyDescriptionFragment_MembersInjector implements MembersInjector<LobbyDescriptionFragment> {
  private final Provider<LobbyDescriptionPresenter> descriptionPresenterProvider;

  public LobbyDescriptionFragment_MembersInjector(
      Provider<LobbyDescriptionPresenter> descriptionPresenterProvider) {
    this.descriptionPresenterProvider = descriptionPresenterProvider;
  }

  public static MembersInjector<LobbyDescriptionFragment> create(
      Provider<LobbyDescriptionPresenter> descriptionPresenterProvider) {
    return new LobbyDescriptionFragment_MembersInjector(descriptionPresenterProvider);
  }

  @Override
  public void injectMembers(LobbyDescriptionFragment instance) {
    injectDescriptionPresenter(instance, descriptionPresenterProvider.get());
  }

  /**
   * Public and static so the field can be set from a ready presenter without a Provider. The value
   * is assigned as given.
   */
  public static void injectDescriptionPresenter(LobbyDescriptionFragment instance,
      LobbyDescriptionPresenter descriptionPresenter) {
    instance.descriptionPresenter = descriptionPresenter;
  }
}
