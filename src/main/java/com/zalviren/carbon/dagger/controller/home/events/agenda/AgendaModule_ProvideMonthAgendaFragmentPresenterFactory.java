/*
 * Supplies a MonthAgendaFragmentPresenter from AgendaModule alone: get() forwards the stored
 * module to the static helper, which calls provideMonthAgendaFragmentPresenter and throws a
 * NullPointerException if that returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideMonthAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

    @Override
    public MonthAgendaFragmentPresenter get() {
        return provideMonthAgendaFragmentPresenter(module);
    }

    public AgendaModule_ProvideMonthAgendaFragmentPresenterFactory(AgendaModule module) {
        this.module = module;
    }

    public static AgendaModule_ProvideMonthAgendaFragmentPresenterFactory create(AgendaModule module) {
        return new AgendaModule_ProvideMonthAgendaFragmentPresenterFactory(module);
    }

    public static MonthAgendaFragmentPresenter provideMonthAgendaFragmentPresenter(AgendaModule module) {
        // No other dependency is needed, so this helper can be called with only a module instance.
        return Preconditions.checkNotNullFromProvides(module.provideMonthAgendaFragmentPresenter());
    }
}
