package com.drarerex.frame.core;

import android.app.Application;

import com.drarerex.frame.provider.widget.FrameActivityLifecycleCallbacks;

/**
 * Base application of the frame library. The instance is set in onCreate, so getInstance is null
 * before the application has been created.
 */
public class FrameApp extends Application {

    private static FrameApp instance;

    public static FrameApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Keeps FrameActivityManager's current activity up to date.
        registerActivityLifecycleCallbacks(new FrameActivityLifecycleCallbacks());
    }
}
