/*
 * Splash activity that shows the splash image full screen, gets the presenter that runs the
 * startup checks from Dagger, and carries out the navigation the presenter asks for. Launch extras
 * from initExtras or onNewIntent are passed on to HomeActivity, the welcome screen opens after a
 * configured delay, and a required update shows a store dialog that reopens itself.
 */
package com.zalviren.carbon.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity<SplashActivityView, SplashActivityPresenter> implements SplashActivityView {

    @Inject
    protected SplashActivityPresenter presenter;

    @BindView(R.id.image_splash)
    protected AppCompatImageView imageSplash;
    @BindView(R.id.multi_state_frame_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Nullable
    private Bundle extras;

    @Override
    protected SplashActivityPresenter initPresenter() {
        return presenter;
    }

    private void showStoreDialog(String url) {
        // The click listener shows the same dialog again before opening the store link, so the
        // prompt comes back if the user returns without updating.
        dialogManager.showDialog(new AlertDialogBuilder()
                .I(R.string.app_version_dialog_title)
                .v(R.string.app_version_dialog_message)
                .m(false)
                .F(R.string.install)
                .E((dialog, which) -> {
                    showStoreDialog(url);

                    OpenUriProvider.openUrlFromActivity(SplashScreenActivity.this, url);
                })
        );
    }

    @Override
    public void goToHome() {
        // The cast is needed because clearTask does not return HomeActivity.Builder as its static
        // type. When saved extras exist, they are copied onto the home intent.
        HomeActivity.Builder builder = (HomeActivity.Builder) new HomeActivity.Builder().clearTask(true);
        if (extras != null) {
            Intent intent = builder.getStarterIntent(this);
            intent.putExtras(extras);
            startActivity(intent);
        } else
            builder.start(this);
    }

    @Override
    public void goToSplash() {
        new Builder()
                .clearTask(true)
                .start(this);
    }

    @Override
    public void goToWelcome() {
        // The delay is in seconds. The timer runs on the main thread and is held in
        // compositeDisposable, so disposing that set cancels the pending navigation.
        int delay = ResourceHelper.getInteger(R.integer.splash_delay);
        compositeDisposable.add(Completable.timer(delay, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "onComplete() called");

                        new WelcomeActivity.Builder()
                                .clearTask(true)
                                .start(SplashScreenActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    @Override
    protected SplashActivityView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Fills the @Inject presenter field. initPresenter returns that field, so it stays null
        // until this injection has run.
        CarbonApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);

        // Kept for goToHome; onNewIntent may later replace it.
        this.extras = extras;
    }

    @Override
    protected void initLayoutFlags() {
        super.initLayoutFlags();

        // Sets the fullscreen flag so the splash image also covers the status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onBindView() {
        super.onBindView();

        // Loads the splash background through Glide with fit-center scaling.
        GlideProvider.loadDrawable(this, R.drawable.bg_splash, imageSplash, RequestOptions.fitCenterTransform());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.debug(TAG, "onNewIntent() called with: intent = [" + intent + "]");

        // Replaces the saved extras with those of the new intent. If that intent carries none,
        // getExtras returns null and goToHome starts without extras.
        extras = intent.getExtras();
    }

    @Override
    public Completable showUpdateAppDialog(String storeUrl) {
        // Never completes, so the startup chain stops at the update dialog
        return Completable.create(emitter -> showStoreDialog(storeUrl));
    }

    /**
     * Builder whose initClass names this activity as the one to start; goToSplash uses it.
     */
    public static class Builder extends CoreBuilder<Builder, SplashScreenActivity> {

        @Override
        protected Class<SplashScreenActivity> initClass() {
            return SplashScreenActivity.class;
        }
    }
}
