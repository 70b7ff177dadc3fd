/*
 * Tracks the app's current activity: on each create and resume callback, an activity that is an
 * AppCompatActivity is passed to FrameActivityManager's setCurrentActivity, so returning to an
 * already created screen registers it again. Other activity types and the remaining lifecycle
 * events are ignored.
 */
package com.drarerex.frame.provider.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred

import com.drarerex.frame.provider.manager.FrameActivityManager

@StabilityInferred(parameters = 0)
class FrameActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        trackActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Synchronized on this callbacks object, so concurrent calls to this method run one at a time.
     */
    @Synchronized
    private fun trackActivity(inputActivity: Activity) {
        if (inputActivity is AppCompatActivity) {
            FrameActivityManager.getInstance().setCurrentActivity(inputActivity)
        }
    }
}
