/*
 * Produces LikerListPresenter instances by collecting four interactors (wall, event, attendee,
 * connection) from their providers and passing them to
 * WallPostDetailModule.provideLikerListPresenter. The static method holds the module call and the
 * null check, so get() and any component that resolves the interactors itself share one path. Each
 * get() triggers four provider lookups and one module call, with nothing kept between calls.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideLikerListPresenterFactory implements Provider<LikerListPresenter> {
    private final Provider<AttendeeInteractor> attendeeInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final WallPostDetailModule module;
    private final Provider<WallInteractor> wallInteractorProvider;

    /**
     * Parameter order wall, event, attendee, connection is fixed: create, the static method and
     * get() all pass the interactors in this sequence to match the module method, while the fields
     * are only declared alphabetically.
     */
    public WallPostDetailModule_ProvideLikerListPresenterFactory(WallPostDetailModule wallPostDetailModule, Provider<WallInteractor> provider, Provider<EventInteractor> provider2, Provider<AttendeeInteractor> provider3, Provider<ConnectionInteractor> provider4) {
        this.module = wallPostDetailModule;
        this.wallInteractorProvider = provider;
        this.eventInteractorProvider = provider2;
        this.attendeeInteractorProvider = provider3;
        this.connectionInteractorProvider = provider4;
    }

    public static WallPostDetailModule_ProvideLikerListPresenterFactory create(WallPostDetailModule wallPostDetailModule, Provider<WallInteractor> provider, Provider<EventInteractor> provider2, Provider<AttendeeInteractor> provider3, Provider<ConnectionInteractor> provider4) {
        return new WallPostDetailModule_ProvideLikerListPresenterFactory(wallPostDetailModule, provider, provider2, provider3, provider4);
    }

    public static LikerListPresenter provideLikerListPresenter(WallPostDetailModule wallPostDetailModule, WallInteractor wallInteractor, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        // Throws NullPointerException if the module hands back null, so a presenter is always
        // non-null on return.
        return Preconditions.checkNotNullFromProvides(wallPostDetailModule.provideLikerListPresenter(wallInteractor, eventInteractor, attendeeInteractor, connectionInteractor));
    }

    @Override
    public LikerListPresenter get() {
        // The providers are queried left to right, wall first and connection last, before the
        // module is called; a provider that throws stops the chain before the presenter is built.
        return provideLikerListPresenter(this.module, this.wallInteractorProvider.get(), this.eventInteractorProvider.get(), this.attendeeInteractorProvider.get(), this.connectionInteractorProvider.get());
    }
}
