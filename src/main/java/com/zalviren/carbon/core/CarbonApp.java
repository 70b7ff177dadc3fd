package com.zalviren.carbon.core;

import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.core.FrameApp;
import com.google.gson.Gson;

/**
 * The application. The instance is set in onCreate, so getInstance is null before the application
 * has been created.
 */
public class CarbonApp extends FrameApp {

    private static CarbonApp instance;

    private Gson gsonInstance;

    public static CarbonApp getInstance() {
        return instance;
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

        gsonInstance = new Gson();
    }
}
