package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenterImpl;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenterImpl;
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter;
import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Single;

@Module
public class WelcomeControllerModule {

    @Provides
    public UserInteractor provideUserInteractor(SessionManager sessionManager,
                                                RealmInteractor realmInteractor,
                                                Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                                CarbonTelemetryListener telemetry,
                                                WebexAuthInteractor webexAuthInteractor) {
        return new UserInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle.map(CarbonNetworkManager::getUserService),
                telemetry, webexAuthInteractor);
    }

    @Provides
    public PasswordFragmentPresenter providePasswordFragmentPresenter() {
        return new PasswordFragmentPresenterImpl();
    }

    @Provides
    public ForgotPasswordFragmentPresenter provideForgotPasswordFragmentPresenter(UserInteractor userInteractor) {
        return new ForgotPasswordFragmentPresenterImpl(userInteractor);
    }

    @Provides
    public UserInfoFragmentPresenter provideUserInfoFragmentPresenter(SessionManager sessionManager,
                                                                      UserInteractor userInteractor,
                                                                      LinkedInAuthInteractor linkedInAuthInteractor,
                                                                      CarbonTelemetryListener telemetry,
                                                                      UploadInteractor uploadInteractor) {
        return new UserInfoFragmentPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor, telemetry, uploadInteractor);
    }
}
