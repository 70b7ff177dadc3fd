/*
 * Supplies a HappeningNowFragmentPresenter by resolving four dependencies, the event, session and
 * meeting interactors and an OpenUriProvider, from providers and passing them to
 * AgendaModule.provideHappeningNowFragmentPresenter. The constructor and create() just record the
 * module and the four providers, deferring all resolution to get(). get() then routes through the
 * static provideHappeningNowFragmentPresenter, which callers holding ready instances can also call
 * directly, and that method refuses a null from the module.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideHappeningNowFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

    /**
     * The four provider fields are final and read only inside get(); what each returns per call is
     * decided by the provider itself, not by this factory.
     */
    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    private final Provider<MeetingInteractor> meetingInteractorProvider;

    private final Provider<OpenUriProvider> openUriProviderProvider;

    @Override
    public HappeningNowFragmentPresenter get() {
        // Arguments are evaluated left to right, event, session, meeting, then URI provider, and
        // an exception from any of them ends the call before the module method runs.
        return provideHappeningNowFragmentPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), meetingInteractorProvider.get(), openUriProviderProvider.get());
    }

    public AgendaModule_ProvideHappeningNowFragmentPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.meetingInteractorProvider = meetingInteractorProvider;
        this.openUriProviderProvider = openUriProviderProvider;
    }

    public static AgendaModule_ProvideHappeningNowFragmentPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        return new AgendaModule_ProvideHappeningNowFragmentPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, meetingInteractorProvider, openUriProviderProvider);
    }

    public static HappeningNowFragmentPresenter provideHappeningNowFragmentPresenter(AgendaModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, MeetingInteractor meetingInteractor, OpenUriProvider openUriProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideHappeningNowFragmentPresenter(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider));
    }
}
