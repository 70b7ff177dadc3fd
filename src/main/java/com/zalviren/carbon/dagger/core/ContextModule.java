/*
 * Both provide methods return the one CarbonApp passed to the constructor, so a Context and a
 * CarbonApp injected from the same component are the same object. provideContext depends on
 * CarbonApp being a Context subtype.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the application out as itself and as the app-wide Context.
 */
@Module
public class ContextModule {

    private final CarbonApp carbonApp;

    public ContextModule(CarbonApp carbonApp) {
        this.carbonApp = carbonApp;
    }

    @Provides
    @Singleton
    public CarbonApp provideCarbonApp() {
        return carbonApp;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return carbonApp;
    }
}
