/*
 * Dagger module that binds the "me" toolbar presenter to a MeToolbarPresenterImpl built from the
 * user and account interactors.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MeModule {

    /**
     * Neither interactor is provided here, so both come from the parent graph; each request
     * creates a new presenter.
     */
    @Provides
    public MeToolbarPresenter provideMeToolbarPresenter(UserInteractor userInteractor,
                                                        AccountInteractor accountInteractor) {
        return new MeToolbarPresenterImpl(userInteractor, accountInteractor);
    }
}
