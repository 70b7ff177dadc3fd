/*
 * Decides from raw accelerometer readings when a shake has happened and holds the flag that gates
 * it. The fragment supplies readings. This presenter answers through updateShakeStatus and
 * openLocation. An UpdateShakeStatusEvent from the event bus sets the flag again.
 */
package com.zalviren.carbon.view.home.pages.shake;

import android.hardware.SensorManager;

import com.zalviren.carbon.model.event.UpdateShakeStatusEvent;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;
import com.google.common.eventbus.Subscribe;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Turns accelerometer readings into a shake: a reading above the g-force threshold opens the
 * location screen once; shaking stays off until that screen reports it enabled again.
 */
public class ShakePresenterImpl extends BaseToolbarFragmentPresenterImpl<ShakeView> implements ShakePresenter {

    /**
     * Magnitude in g above which a reading counts as a shake; a phone at rest reads about 1.
     */
    protected static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    /**
     * Readings within this many milliseconds of the last accepted shake are dropped.
     */
    protected static final long SHAKE_SLOP_TIME_MILLIS = 500L;

    private boolean isShakeEnabled = true;
    /**
     * -1 means no shake has been accepted yet, so the first one skips the time check.
     */
    private long lastShakeTimeMillis = -1L;

    @Override
    public void attachView(ShakeView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Shows the current flag on every attach, so a value set while detached still reaches the
        // screen.
        view.updateShakeStatus(isShakeEnabled);
    }

    @Override
    public boolean isShakeEnabled() {
        return isShakeEnabled;
    }

    @Override
    public void onAccelerometerChanged(float x, float y, float z, long timestampMillis) {
        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;
        // Example: x=20, y=15, z=9.81 m/s² gives about 2.04, 1.53 and 1.0 g, so the magnitude is
        // about 2.74, just over 2.7.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce <= SHAKE_THRESHOLD_GRAVITY || !isShakeEnabled) {
            return;
        }
        // Readings of one movement arrive in a burst; only the first opens the screen.
        if (lastShakeTimeMillis != -1L && timestampMillis - lastShakeTimeMillis < SHAKE_SLOP_TIME_MILLIS) {
            return;
        }
        Logger.debug(TAG, "onAccelerometerChanged: shake with gForce = [" + gForce + "]");
        lastShakeTimeMillis = timestampMillis;
        // Cleared here, so later readings are ignored until an event turns shaking back on.
        isShakeEnabled = false;
        view.updateShakeStatus(false);
        view.openLocation();
    }

    @Subscribe
    public void onUpdateShakeStatusEvent(UpdateShakeStatusEvent event) {
        // The flag is stored even when no view is attached; the next attachView shows it.
        isShakeEnabled = event.isResult();
        if (view != null) {
            view.updateShakeStatus(isShakeEnabled);
        }
    }
}
