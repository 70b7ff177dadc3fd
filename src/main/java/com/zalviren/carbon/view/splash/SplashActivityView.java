package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.core.Completable;

public interface SplashActivityView extends BaseView {

    void goToHome();

    void goToSplash();

    void goToWelcome();

    /**
     * The returned Completable never completes; the startup chain stops at the dialog.
     */
    Completable showUpdateAppDialog(String storeUrl);
}
