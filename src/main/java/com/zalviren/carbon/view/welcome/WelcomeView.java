/*
 * Navigation the welcome presenter can trigger on its screen, plus access to the hosting activity.
 */
package com.zalviren.carbon.view.welcome;

import com.zalviren.carbon.model.entity.ProviderInfo;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseView;

public interface WelcomeView extends BaseView {

    BaseActivity<?, ?> getSelfActivity();

    void goToSplashPage();

    void goToPasswordPage(boolean isSignUp);

    void goToUserInfoPage(ProviderInfo providerInfo);
}
