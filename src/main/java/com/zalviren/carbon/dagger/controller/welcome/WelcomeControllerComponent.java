/*
 * Standalone component rather than a subcomponent, so it can reach only AppComponent's provision
 * methods plus WelcomeControllerModule, and building it requires an AppComponent instance. It has
 * no scope annotation, so none of its own bindings is cached.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;

import dagger.Component;

/**
 * Graph of the welcome fragments; the shared instances come from AppComponent.
 */
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        WelcomeControllerModule.class
    })
public interface WelcomeControllerComponent {

    /**
     * Injections
     **/
    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(PasswordFragment passwordFragment);

    void inject(UserInfoFragment userInfoFragment);
}
