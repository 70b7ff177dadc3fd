/*
 * Sets a DayAgendaFragment's presenter field from a Provider. create wraps the provider in an
 * injector, and injectMembers asks the provider for a presenter on each call and passes it to the
 * static setter, which writes the field directly. The setter can also be called on its own with a
 * presenter already in hand.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayAgendaFragment_MembersInjector implements MembersInjector<DayAgendaFragment> {
  private final Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider;

  public DayAgendaFragment_MembersInjector(
      Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider) {
    this.presenterDayAgendaProvider = presenterDayAgendaProvider;
  }

  public static MembersInjector<DayAgendaFragment> create(
      Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider) {
    return new DayAgendaFragment_MembersInjector(presenterDayAgendaProvider);
  }

  @Override
  public void injectMembers(DayAgendaFragment instance) {
    injectPresenterDayAgenda(instance, presenterDayAgendaProvider.get());
  }

  public static void injectPresenterDayAgenda(DayAgendaFragment instance,
      DayAgendaFragmentPresenter presenterDayAgenda) {
    instance.presenterDayAgenda = presenterDayAgenda;
  }
}
