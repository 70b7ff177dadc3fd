/*
 * Wires the welcome flow's fragments (forgot password, password, user info) to their presenters
 * using WelcomeControllerModule and services exposed by an outer AppComponent. A Builder collects
 * the AppComponent, which is mandatory, and an optional module, then build() creates the private
 * implementation, whose constructor runs initialize() to set up providers. Small nested providers
 * adapt AppComponent getters to javax.inject Provider, and the UserInteractor they feed is
 * memoized per component. Each inject call builds fresh presenters on demand and writes them into
 * the fragment through the members injectors.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragmentPresenter;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment_MembersInjector;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class DaggerWelcomeControllerComponent {

    /**
     * Holds the arguments for one component; setters return the builder for chaining, and a setter
     * given null throws NullPointerException at once through checkNotNull.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private WelcomeControllerModule welcomeControllerModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A missing module is replaced with a new WelcomeControllerModule, but a missing
         * AppComponent makes checkBuilderRequirement throw IllegalStateException, so
         * appComponent(...) must be called before build().
         */
        public WelcomeControllerComponent build() {
            if (this.welcomeControllerModule == null) {
                this.welcomeControllerModule = new WelcomeControllerModule();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new WelcomeControllerComponentImpl(this.welcomeControllerModule, this.appComponent);
        }

        public Builder welcomeControllerModule(WelcomeControllerModule welcomeControllerModule) {
            this.welcomeControllerModule = Preconditions.checkNotNull(welcomeControllerModule);
            return this;
        }
    }

    private DaggerWelcomeControllerComponent() {
    }

    /**
     * Callers obtain a fresh Builder here, since both constructors are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private static final class WelcomeControllerComponentImpl implements WelcomeControllerComponent {
        private final AppComponent appComponent;
        /**
         * Memoized by DoubleCheck in initialize, so one UserInteractor is shared by every
         * presenter this component creates.
         */
        private Provider<UserInteractor> provideUserInteractorProvider;
        private Provider<SessionManager> sessionManagerProvider;
        private final WelcomeControllerComponentImpl welcomeControllerComponentImpl;
        private final WelcomeControllerModule welcomeControllerModule;
        private Provider<RealmInteractor> realmInteractorProvider;
        private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;
        private Provider<WebexAuthInteractor> webexAuthInteractorProvider;
        private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

        /**
         * Stores the module and AppComponent for the presenter methods, then builds the provider
         * graph once; after construction the providers are not reassigned.
         */
        private WelcomeControllerComponentImpl(WelcomeControllerModule welcomeControllerModule, AppComponent appComponent) {
            this.welcomeControllerComponentImpl = this;
            this.welcomeControllerModule = welcomeControllerModule;
            this.appComponent = appComponent;
            initialize(welcomeControllerModule, appComponent);
        }

        @SuppressWarnings("unchecked")
        private void initialize(WelcomeControllerModule welcomeControllerModule, AppComponent appComponent) {
            // The five adapter providers must exist before the user interactor factory is created,
            // because create captures the provider references passed to it; assigning them
            // afterwards would hand it nulls.
            this.sessionManagerProvider = new SessionManagerProvider(appComponent);
            this.realmInteractorProvider = new RealmInteractorProvider(appComponent);
            this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponent);
            this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponent);
            this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponent);
            // DoubleCheck wraps the factory so the first get() builds the UserInteractor, pulling
            // the session manager, realm interactor, network manager Single, telemetry listener
            // and Webex auth interactor at that moment, and later calls return that same instance.
            this.provideUserInteractorProvider = DoubleCheck.provider(WelcomeControllerModule_ProvideUserInteractorFactory.create(welcomeControllerModule, this.sessionManagerProvider, this.realmInteractorProvider, this.carbonNetworkManagerSingleProvider, this.carbonTelemetryListenerProvider, this.webexAuthInteractorProvider));
        }

        private ForgotPasswordFragmentPresenter forgotPasswordFragmentPresenter() {
            // A new presenter is created per call; only the UserInteractor inside it is shared
            // with the user info presenter.
            return WelcomeControllerModule_ProvideForgotPasswordFragmentPresenterFactory.provideForgotPasswordFragmentPresenter(this.welcomeControllerModule, this.provideUserInteractorProvider.get());
        }

        private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
            ForgotPasswordFragment_MembersInjector.injectPresenterForgotPassword(forgotPasswordFragment, forgotPasswordFragmentPresenter());
            return forgotPasswordFragment;
        }

        private PasswordFragment injectPasswordFragment(PasswordFragment passwordFragment) {
            // The password presenter depends on the module alone, so no provider is consulted.
            PasswordFragment_MembersInjector.injectPresenterPassword(passwordFragment, WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory.providePasswordFragmentPresenter(this.welcomeControllerModule));
            return passwordFragment;
        }

        private UserInfoFragment injectUserInfoFragment(UserInfoFragment userInfoFragment) {
            UserInfoFragment_MembersInjector.injectPresenterUserInfo(userInfoFragment, userInfoFragmentPresenter());
            // checkNotNullFromComponent throws NullPointerException if the AppComponent returns a
            // null browser provider, so injection stops before the fragment is handed back.
            UserInfoFragment_MembersInjector.injectOpenUriProvider(userInfoFragment, Preconditions.checkNotNullFromComponent(this.appComponent.inAppBrowserProvider()));
            return userInfoFragment;
        }

        private UserInfoFragmentPresenter userInfoFragmentPresenter() {
            // Four dependencies are read straight from AppComponent on each call rather than
            // through the adapter providers, while the UserInteractor comes from the memoized
            // provider; any null from AppComponent throws NullPointerException.
            return WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory.provideUserInfoFragmentPresenter(this.welcomeControllerModule, Preconditions.checkNotNullFromComponent(this.appComponent.sessionManager()), this.provideUserInteractorProvider.get(), Preconditions.checkNotNullFromComponent(this.appComponent.linkedInAuthInteractor()), Preconditions.checkNotNullFromComponent(this.appComponent.carbonTelemetryListener()), Preconditions.checkNotNullFromComponent(this.appComponent.uploadInteractor()));
        }

        @Override // com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerComponent
        public void inject(ForgotPasswordFragment forgotPasswordFragment) {
            injectForgotPasswordFragment(forgotPasswordFragment);
        }

        @Override // com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerComponent
        public void inject(PasswordFragment passwordFragment) {
            injectPasswordFragment(passwordFragment);
        }

        @Override // com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerComponent
        public void inject(UserInfoFragment userInfoFragment) {
            injectUserInfoFragment(userInfoFragment);
        }

        /**
         * Each adapter forwards get() to one AppComponent getter and checks the result for null,
         * with no caching of its own, so the object's lifetime is whatever AppComponent gives.
         */
        private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
            private final AppComponent appComponent;

            CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Single<CarbonNetworkManager> get() {
                // Hands out the Single wrapper, not a CarbonNetworkManager, so consumers reach the
                // manager through RxJava.
                return Preconditions.checkNotNullFromComponent(this.appComponent.carbonNetworkManagerSingle());
            }
        }

        private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
            private final AppComponent appComponent;

            CarbonTelemetryListenerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CarbonTelemetryListener get() {
                // Used only by the UserInteractor factory; userInfoFragmentPresenter fetches the
                // telemetry listener from appComponent itself.
                return Preconditions.checkNotNullFromComponent(this.appComponent.carbonTelemetryListener());
            }
        }

        private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
            private final AppComponent appComponent;

            RealmInteractorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RealmInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.realmInteractor());
            }
        }

        private static final class SessionManagerProvider implements Provider<SessionManager> {
            private final AppComponent appComponent;

            SessionManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SessionManager get() {
                // Used only by the UserInteractor factory; userInfoFragmentPresenter calls
                // appComponent.sessionManager() directly.
                return Preconditions.checkNotNullFromComponent(this.appComponent.sessionManager());
            }
        }

        private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
            private final AppComponent appComponent;

            WebexAuthInteractorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public WebexAuthInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.webexAuthInteractor());
            }
        }
    }
}
