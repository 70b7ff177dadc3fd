/*
 * Supplies a SessionListPresenter through CustomItemDetailModule, even though the presenter type
 * lives in the events session package rather than under customdetail. get() obtains an
 * EventInteractor and a SessionInteractor from its two providers. It passes them, in that order,
 * to the static provideSessionListPresenter, which calls the module and rejects a null presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideSessionListPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    @Override
    public SessionListPresenter get() {
        // Both providers are queried on every call. If the event provider throws, the session
        // provider is never asked.
        return provideSessionListPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get());
    }

    public CustomItemDetailModule_ProvideSessionListPresenterFactory(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
    }

    public static CustomItemDetailModule_ProvideSessionListPresenterFactory create(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        return new CustomItemDetailModule_ProvideSessionListPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider);
    }

    public static SessionListPresenter provideSessionListPresenter(CustomItemDetailModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        // Callers that already hold both interactors can use this static method directly and still
        // get the same not-null guarantee.
        return Preconditions.checkNotNullFromProvides(module.provideSessionListPresenter(eventInteractor, sessionInteractor));
    }
}
