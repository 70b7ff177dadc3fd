/*
 * Builds CommentListPresenter objects for the wall post detail screen by forwarding a
 * WallInteractor and a ConnectionInteractor to WallPostDetailModule. get() resolves both
 * dependencies from their providers at call time and passes them to the static
 * provideCommentListPresenter, which a component that already holds the instances can also call
 * directly. Each get() yields whatever the module returns, with no caching in this class.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallPostDetailModule_ProvideCommentListPresenterFactory implements Provider<CommentListPresenter> {
    private final WallPostDetailModule module;
    private final Provider<WallInteractor> wallInteractorProvider;

    public WallPostDetailModule_ProvideCommentListPresenterFactory(WallPostDetailModule wallPostDetailModule, Provider<WallInteractor> provider, Provider<ConnectionInteractor> provider2) {
        this.module = wallPostDetailModule;
        this.wallInteractorProvider = provider;
        this.connectionInteractorProvider = provider2;
    }

    public static WallPostDetailModule_ProvideCommentListPresenterFactory create(WallPostDetailModule wallPostDetailModule, Provider<WallInteractor> provider, Provider<ConnectionInteractor> provider2) {
        return new WallPostDetailModule_ProvideCommentListPresenterFactory(wallPostDetailModule, provider, provider2);
    }

    public static CommentListPresenter provideCommentListPresenter(WallPostDetailModule wallPostDetailModule, WallInteractor wallInteractor, ConnectionInteractor connectionInteractor) {
        // A null from the module raises NullPointerException here instead of being returned.
        return Preconditions.checkNotNullFromProvides(wallPostDetailModule.provideCommentListPresenter(wallInteractor, connectionInteractor));
    }

    @Override
    public CommentListPresenter get() {
        // Provider lookups happen on every call, so any sharing of the interactors comes from the
        // providers passed in, not from this factory.
        return provideCommentListPresenter(this.module, this.wallInteractorProvider.get(), this.connectionInteractorProvider.get());
    }

    private final Provider<ConnectionInteractor> connectionInteractorProvider;
}
