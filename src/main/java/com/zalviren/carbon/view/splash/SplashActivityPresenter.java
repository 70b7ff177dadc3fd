/*
 * Splash screen presenter contract, typed to drive a SplashActivityView.
 */
package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.base.BasePresenter;

public interface SplashActivityPresenter extends BasePresenter<SplashActivityView> {
}
