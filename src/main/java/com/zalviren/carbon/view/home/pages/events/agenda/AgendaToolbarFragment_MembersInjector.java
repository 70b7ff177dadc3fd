/*
 * Dagger members injector that writes the agenda presenter into AgendaToolbarFragment's
 * package-visible field.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaToolbarFragment_MembersInjector implements MembersInjector<AgendaToolbarFragment> {
  private final Provider<AgendaToolbarPresenter> presenterProvider;

  public AgendaToolbarFragment_MembersInjector(Provider<AgendaToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgendaToolbarFragment> create(Provider<AgendaToolbarPresenter> presenterProvider) {
    return new AgendaToolbarFragment_MembersInjector(presenterProvider);
  }

  /**
   * Takes one presenter from the provider on each call. Reuse across calls depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(AgendaToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AgendaToolbarFragment instance, AgendaToolbarPresenter presenter) {
    instance.presenter = presenter;
  }
}
