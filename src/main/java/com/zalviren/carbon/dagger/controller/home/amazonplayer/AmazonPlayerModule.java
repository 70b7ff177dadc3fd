/*
 * Supplies the stream player's presenters and interactor. The module has no fields and no scope,
 * so each @Provides method builds a fresh object on every call. Only the activity presenter takes
 * dependencies, and it passes all three straight to its implementation's constructor.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenterImpl;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter;
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenterImpl;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * The stream player: its activity presenter, the player interactor and the two settings
 * presenters.
 */
@Module
public class AmazonPlayerModule {

    /**
     * The Firestore, event and telemetry dependencies come from the enclosing graph and are passed
     * in the order the implementation's constructor expects.
     */
    @Provides
    public AmazonPlayerActivityPresenter provideAmazonPlayerActivityPresenter(FirestoreInteractor firestoreInteractor,
                                                                              EventInteractor eventInteractor,
                                                                              CarbonTelemetryListener telemetryListener) {
        return new AmazonPlayerActivityPresenterImpl(firestoreInteractor, eventInteractor, telemetryListener);
    }

    /**
     * Creates a new AmazonPlayerInteractor on each call, so each request gets its own instance.
     */
    @Provides
    public AmazonPlayerInteractor provideAmazonPlayerInteractor() {
        return new AmazonPlayerInteractor();
    }

    @Provides
    public PlayerLanguageListPresenter providePlayerLanguageListPresenter() {
        return new PlayerLanguageListPresenterImpl();
    }

    /**
     * Like the language list presenter, this takes no arguments and returns a new instance for
     * each request.
     */
    @Provides
    public PlayerSettingsToolbarPresenter providePlayerSettingsToolbarPresenter() {
        return new PlayerSettingsToolbarPresenterImpl();
    }
}
