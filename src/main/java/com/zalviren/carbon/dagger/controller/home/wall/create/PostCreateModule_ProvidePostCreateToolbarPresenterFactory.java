/*
 * Supplies PostCreateToolbarPresenter instances through the javax.inject Provider interface by
 * delegating to PostCreateModule. get() first pulls a WallInteractor and an UploadInteractor from
 * their providers, then hands both to the static providePostCreateToolbarPresenter, which calls
 * the module and rejects a null result. Nothing is cached here, so each get() asks the module
 * again.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostCreateModule_ProvidePostCreateToolbarPresenterFactory implements Provider<PostCreateToolbarPresenter> {
    private final PostCreateModule module;
    private final Provider<UploadInteractor> uploadInteractorProvider;
    private final Provider<WallInteractor> wallInteractorProvider;

    /**
     * Providers arrive wall first and upload second, the same order the module method takes them;
     * create mirrors this signature.
     */
    public PostCreateModule_ProvidePostCreateToolbarPresenterFactory(PostCreateModule postCreateModule, Provider<WallInteractor> provider, Provider<UploadInteractor> provider2) {
        this.module = postCreateModule;
        this.wallInteractorProvider = provider;
        this.uploadInteractorProvider = provider2;
    }

    public static PostCreateModule_ProvidePostCreateToolbarPresenterFactory create(PostCreateModule postCreateModule, Provider<WallInteractor> provider, Provider<UploadInteractor> provider2) {
        return new PostCreateModule_ProvidePostCreateToolbarPresenterFactory(postCreateModule, provider, provider2);
    }

    public static PostCreateToolbarPresenter providePostCreateToolbarPresenter(PostCreateModule postCreateModule, WallInteractor wallInteractor, UploadInteractor uploadInteractor) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(postCreateModule.providePostCreateToolbarPresenter(wallInteractor, uploadInteractor));
    }

    @Override
    public PostCreateToolbarPresenter get() {
        return providePostCreateToolbarPresenter(this.module, this.wallInteractorProvider.get(), this.uploadInteractorProvider.get());
    }
}
