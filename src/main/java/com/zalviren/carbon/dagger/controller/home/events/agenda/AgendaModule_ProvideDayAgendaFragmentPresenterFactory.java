/*
 * Supplies a DayAgendaFragmentPresenter straight from AgendaModule with no other dependencies:
 * get() passes the stored module to the static helper, which calls
 * provideDayAgendaFragmentPresenter and throws if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideDayAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

    @Override
    public DayAgendaFragmentPresenter get() {
        return provideDayAgendaFragmentPresenter(module);
    }

    public AgendaModule_ProvideDayAgendaFragmentPresenterFactory(AgendaModule module) {
        this.module = module;
    }

    public static AgendaModule_ProvideDayAgendaFragmentPresenterFactory create(AgendaModule module) {
        return new AgendaModule_ProvideDayAgendaFragmentPresenterFactory(module);
    }

    public static DayAgendaFragmentPresenter provideDayAgendaFragmentPresenter(AgendaModule module) {
        // The module is used as given, so a null module fails here with a NullPointerException on
        // the first get().
        return Preconditions.checkNotNullFromProvides(module.provideDayAgendaFragmentPresenter());
    }
}
