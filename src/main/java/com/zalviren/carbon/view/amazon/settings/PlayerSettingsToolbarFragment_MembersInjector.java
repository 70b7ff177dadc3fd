/*
 * Sets the presenter field of a PlayerSettingsToolbarFragment from a Dagger provider. Each
 * injectMembers call gets a presenter from the provider and passes it to the static setter, which
 * writes the field directly.
 */
package com.zalviren.carbon.view.amazon.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerSettingsToolbarFragment_MembersInjector implements MembersInjector<PlayerSettingsToolbarFragment> {
  private final Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider;

  public PlayerSettingsToolbarFragment_MembersInjector(
      Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider) {
    this.presenterPlayerSettingsProvider = presenterPlayerSettingsProvider;
  }

  public static MembersInjector<PlayerSettingsToolbarFragment> create(
      Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider) {
    return new PlayerSettingsToolbarFragment_MembersInjector(presenterPlayerSettingsProvider);
  }

  @Override
  public void injectMembers(PlayerSettingsToolbarFragment instance) {
    // The provider is asked again on every call, so whether the presenter is shared depends on how
    // it is scoped.
    injectPresenterPlayerSettings(instance, presenterPlayerSettingsProvider.get());
  }

  public static void injectPresenterPlayerSettings(PlayerSettingsToolbarFragment instance,
      PlayerSettingsToolbarPresenter presenterPlayerSettings) {
    instance.presenterPlayerSettings = presenterPlayerSettings;
  }
}
