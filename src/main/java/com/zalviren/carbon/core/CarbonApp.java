package com.zalviren.carbon.core;

import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.core.FrameApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.core.AppModule;
import com.zalviren.carbon.dagger.core.ContextModule;
import com.zalviren.carbon.dagger.core.DaggerAppComponent;
import com.google.gson.Gson;

/**
 * The application. The instance is set in onCreate, so getInstance is null before the application
 * has been created.
 */
public class CarbonApp extends FrameApp {

    private static CarbonApp instance;

    private AppComponent appComponent;

    private Gson gsonInstance;

    public static CarbonApp getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public Gson getGsonInstance() {
        return gsonInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Bugsnag reads its API key from the manifest; it has to run before any other Bugsnag call.
        Bugsnag.start(this);

        appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .appModule(new AppModule())
                .build();
        gsonInstance = appComponent.gson();
        // the analytics client is set up once, on the main thread, before anything is tracked
        appComponent.carbonTelemetryListener().initialize();
    }
}
