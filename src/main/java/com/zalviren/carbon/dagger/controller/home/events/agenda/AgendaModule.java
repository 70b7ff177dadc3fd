/*
 * Dagger module binding the presenters of the event agenda and calendar screens: the toolbar, the
 * full and personal agenda lists, the happening-now list, the agenda state page, and the day,
 * month and year calendar pages. Every provider method is unscoped and calls `new` on the matching
 * implementation, so each injection gets its own presenter. The interactors and the
 * OpenUriProvider come from bindings outside this module. The day, month and year calendar
 * presenters are built with no arguments. The list-style presenters also receive an
 * OpenUriProvider, in addition to the event and session interactors.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

/**
 * No scope annotation appears on the class or its methods, so these presenters are not shared
 * between injection sites.
 */
@Module
public class AgendaModule {

    /**
     * The toolbar presenter depends only on the EventInteractor.
     */
    @Provides
    public AgendaToolbarPresenter provideAgendaToolbarPresenter(EventInteractor eventInteractor) {
        return new AgendaToolbarPresenterImpl(eventInteractor);
    }

    /**
     * The full agenda list needs event and session interactors plus OpenUriProvider. Unlike the
     * personal agenda, it takes no MeetingInteractor.
     */
    @Provides
    public AgendaListPresenter provideAgendaListPresenter(EventInteractor eventInteractor,
                                                          SessionInteractor sessionInteractor,
                                                          OpenUriProvider openUriProvider) {
        return new AgendaListPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    /**
     * The personal agenda adds a MeetingInteractor to the full agenda's dependencies. Its
     * constructor order is event, session, meeting, then OpenUriProvider.
     */
    @Provides
    public MyAgendaListPresenter provideMyAgendaListPresenter(EventInteractor eventInteractor,
                                                              SessionInteractor sessionInteractor,
                                                              MeetingInteractor meetingInteractor,
                                                              OpenUriProvider openUriProvider) {
        return new MyAgendaListPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider);
    }

    /**
     * Takes the same four dependencies, in the same order, as the personal agenda presenter.
     */
    @Provides
    public HappeningNowFragmentPresenter provideHappeningNowFragmentPresenter(EventInteractor eventInteractor,
                                                                              SessionInteractor sessionInteractor,
                                                                              MeetingInteractor meetingInteractor,
                                                                              OpenUriProvider openUriProvider) {
        return new HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider);
    }

    /**
     * The agenda state presenter is built from the EventInteractor alone.
     */
    @Provides
    public AgendaStateFragmentPresenter provideAgendaStateFragmentPresenter(EventInteractor eventInteractor) {
        return new AgendaStateFragmentPresenterImpl(eventInteractor);
    }

    /**
     * Takes no dependencies, so a matching Provider factory needs nothing beyond the module.
     */
    @Provides
    public DayAgendaFragmentPresenter provideDayAgendaFragmentPresenter() {
        return new DayAgendaFragmentPresenterImpl();
    }

    /**
     * Dependency-free, like the day presenter; a new instance is returned per request.
     */
    @Provides
    public MonthAgendaFragmentPresenter provideMonthAgendaFragmentPresenter() {
        return new MonthAgendaFragmentPresenterImpl();
    }

    /**
     * Dependency-free; each request constructs a new YearAgendaFragmentPresenterImpl.
     */
    @Provides
    public YearAgendaFragmentPresenter provideYearAgendaFragmentPresenter() {
        return new YearAgendaFragmentPresenterImpl();
    }
}
