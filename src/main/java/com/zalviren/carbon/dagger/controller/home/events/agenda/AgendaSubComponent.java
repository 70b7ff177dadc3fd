/*
 * Declares the Dagger subcomponent that uses AgendaModule to fill the injectable members of eight
 * agenda and calendar fragment types, one inject method per type. It also creates a child
 * AgendaDetailSubComponent from a caller-supplied AgendaDetailModule, so detail bindings can draw
 * on what this subcomponent and its parents provide.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;

import dagger.Subcomponent;

/**
 * Listing AgendaModule here makes its provide methods the source for the presenters injected into
 * these fragments; each fragment type needs its own inject method for its declared fields to be
 * filled.
 */
@Subcomponent(
        modules = {
                AgendaModule.class
        })
public interface AgendaSubComponent {

    /**
     * Injections
     **/
    void inject(AgendaToolbarFragment agendaToolbarFragment);

    void inject(AgendaListFragment agendaListFragment);

    void inject(MyAgendaListFragment myAgendaListFragment);

    void inject(HappeningNowFragment happeningNowFragment);

    void inject(DayAgendaFragment dayAgendaFragment);

    void inject(MonthAgendaFragment monthAgendaFragment);

    void inject(YearAgendaFragment yearAgendaFragment);

    void inject(AgendaStateFragment agendaStateFragment);

    /**
     * Subcomponents
     **/
    AgendaDetailSubComponent createAgendaDetailSubComponent(AgendaDetailModule agendaDetailModule);
}
