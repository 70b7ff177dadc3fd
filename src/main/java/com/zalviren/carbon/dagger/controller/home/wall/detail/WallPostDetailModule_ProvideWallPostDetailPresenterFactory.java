/*
 * Creates WallPostDetailPresenter objects from an EventInteractor, a WallInteractor and a
 * ConnectionInteractor, delegating construction to WallPostDetailModule. get() resolves the three
 * interactors from the stored providers and routes them through the static
 * provideWallPostDetailPresenter, which adds the null check on the module's result. No instance is
 * retained, so repeated get() calls return whatever the module creates each time.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideWallPostDetailPresenterFactory implements Provider<WallPostDetailPresenter> {
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final WallPostDetailModule module;
    private final Provider<WallInteractor> wallInteractorProvider;

    /**
     * Unlike the comment and liker factories, the event provider comes first here and the wall
     * provider second; callers of the constructor and create must follow this order.
     */
    public WallPostDetailModule_ProvideWallPostDetailPresenterFactory(WallPostDetailModule wallPostDetailModule, Provider<EventInteractor> provider, Provider<WallInteractor> provider2, Provider<ConnectionInteractor> provider3) {
        this.module = wallPostDetailModule;
        this.eventInteractorProvider = provider;
        this.wallInteractorProvider = provider2;
        this.connectionInteractorProvider = provider3;
    }

    public static WallPostDetailModule_ProvideWallPostDetailPresenterFactory create(WallPostDetailModule wallPostDetailModule, Provider<EventInteractor> provider, Provider<WallInteractor> provider2, Provider<ConnectionInteractor> provider3) {
        return new WallPostDetailModule_ProvideWallPostDetailPresenterFactory(wallPostDetailModule, provider, provider2, provider3);
    }

    public static WallPostDetailPresenter provideWallPostDetailPresenter(WallPostDetailModule wallPostDetailModule, EventInteractor eventInteractor, WallInteractor wallInteractor, ConnectionInteractor connectionInteractor) {
        // Throws NullPointerException if the module returns null instead of a presenter.
        return Preconditions.checkNotNullFromProvides(wallPostDetailModule.provideWallPostDetailPresenter(eventInteractor, wallInteractor, connectionInteractor));
    }

    @Override
    public WallPostDetailPresenter get() {
        return provideWallPostDetailPresenter(this.module, this.eventInteractorProvider.get(), this.wallInteractorProvider.get(), this.connectionInteractorProvider.get());
    }
}
