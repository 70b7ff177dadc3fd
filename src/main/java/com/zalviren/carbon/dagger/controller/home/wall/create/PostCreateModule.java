/*
 * Binds the post creation toolbar presenter for PostCreateSubComponent.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PostCreateModule {

    /**
     * Returns PostCreateToolbarFragmentPresenterImpl under the PostCreateToolbarPresenter type.
     * The wall and upload interactors are resolved from WallListSubComponent or a graph above it,
     * and each call builds a new presenter.
     */
    @Provides
    public PostCreateToolbarPresenter providePostCreateToolbarPresenter(WallInteractor wallInteractor,
                                                                        UploadInteractor uploadInteractor) {
        return new PostCreateToolbarFragmentPresenterImpl(wallInteractor, uploadInteractor);
    }
}
