/*
 * Provides ForgotPasswordFragmentPresenter instances by passing a UserInteractor to
 * WelcomeControllerModule. get() pulls the interactor from its provider and calls the static
 * method, which the welcome component also calls directly with its memoized UserInteractor.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory implements Provider<ForgotPasswordFragmentPresenter> {
    private final WelcomeControllerModule module;
    private final Provider<UserInteractor> userInteractorProvider;

    public WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory(WelcomeControllerModule welcomeControllerModule, Provider<UserInteractor> provider) {
        this.module = welcomeControllerModule;
        this.userInteractorProvider = provider;
    }

    public static WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory create(WelcomeControllerModule welcomeControllerModule, Provider<UserInteractor> provider) {
        return new WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory(welcomeControllerModule, provider);
    }

    public static ForgotPasswordFragmentPresenter provideForgotPasswordFragmentPresenter(WelcomeControllerModule welcomeControllerModule, UserInteractor userInteractor) {
        // A null presenter from the module is turned into a NullPointerException rather than
        // returned.
        return Preconditions.checkNotNullFromProvides(welcomeControllerModule.provideForgotPasswordFragmentPresenter(userInteractor));
    }

    @Override
    public ForgotPasswordFragmentPresenter get() {
        // The interactor is fetched on each call, so sharing depends on the provider passed to
        // create, such as a DoubleCheck wrapper.
        return provideForgotPasswordFragmentPresenter(this.module, this.userInteractorProvider.get());
    }
}
