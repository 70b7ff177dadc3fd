package com.drarerex.frame.provider.manager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity the user sees, as reported by FrameActivityLifecycleCallbacks on each create
 * and resume.
 */
public class FrameActivityManager {

    private static FrameActivityManager instance;

    private WeakReference<AppCompatActivity> currentActivityReference = new WeakReference<>(null);
    private boolean isReturned;

    public static synchronized FrameActivityManager getInstance() {
        if (instance == null) {
            instance = new FrameActivityManager();
        }
        return instance;
    }

    public synchronized AppCompatActivity getCurrentActivity() {
        return currentActivityReference.get();
    }

    /**
     * An activity is created before it resumes, so a new screen records itself twice and the
     * second call finds it already current. Only resuming an activity other than the recorded one,
     * that is coming back to it from another screen, marks a return.
     */
    public synchronized void setCurrentActivity(AppCompatActivity currentActivity) {
        AppCompatActivity previousActivity = currentActivityReference.get();
        isReturned = previousActivity != null && previousActivity != currentActivity;
        currentActivityReference = new WeakReference<>(currentActivity);
    }

    /**
     * True when the last recorded activity replaced a different one, so a screen resuming now has
     * been returned to.
     */
    public static boolean isReturned() {
        return getInstance().isReturned;
    }
}
