/*
 * Hands the year agenda presenter to Dagger by asking the AgendaModule given at construction; get
 * and the static provider method give the same result, with a call into the module each time,
 * since nothing here caches it.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideYearAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

    @Override
    public YearAgendaFragmentPresenter get() {
        return provideYearAgendaFragmentPresenter(module);
    }

    public AgendaModule_ProvideYearAgendaFragmentPresenterFactory(AgendaModule module) {
        this.module = module;
    }

    public static AgendaModule_ProvideYearAgendaFragmentPresenterFactory create(AgendaModule module) {
        return new AgendaModule_ProvideYearAgendaFragmentPresenterFactory(module);
    }

    public static YearAgendaFragmentPresenter provideYearAgendaFragmentPresenter(AgendaModule module) {
        // A null from the module throws a NullPointerException here instead of reaching the
        // injected fragment.
        return Preconditions.checkNotNullFromProvides(module.provideYearAgendaFragmentPresenter());
    }
}
