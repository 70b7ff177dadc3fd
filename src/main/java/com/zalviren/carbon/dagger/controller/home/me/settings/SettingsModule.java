/*
 * Dagger module that binds the settings presenter. It gathers session, user, LinkedIn, single
 * sign-on, Webex, event, review and telemetry dependencies into one SettingsPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    /**
     * None of the eight dependencies is provided in this module, so each must be bound in an
     * ancestor graph. Dagger reports any missing one when it compiles the root component.
     */
    @Provides
    public SettingsPresenter provideSettingsPresenter(SessionManager sessionManager,
                                                      UserInteractor userInteractor,
                                                      LinkedInAuthInteractor linkedInAuthInteractor,
                                                      SingleSignOnInteractor singleSignOnInteractor,
                                                      WebexAuthInteractor webexAuthInteractor,
                                                      EventInteractor eventInteractor,
                                                      CarbonReviewManager reviewManager,
                                                      CarbonTelemetryListener telemetryListener) {
        // The arguments are passed in the order of SettingsPresenterImpl's constructor; because
        // every parameter has a different type, the compiler rejects a wrong order. The binding is
        // unscoped, so each settings injection builds a new presenter.
        return new SettingsPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor, singleSignOnInteractor,
                webexAuthInteractor, eventInteractor, reviewManager, telemetryListener);
    }
}
