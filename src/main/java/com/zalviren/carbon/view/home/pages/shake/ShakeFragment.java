/*
 * Shows the shake tab and feeds it accelerometer readings. Its controls are injected from a
 * sub-component created on first use. The fragment registers itself as the sensor listener in
 * onResume and unregisters in onPause. While registered, it passes each accelerometer reading to
 * the presenter with the wall-clock time. The presenter decides what counts as a shake and calls
 * back openLocation or updateShakeStatus, which start the location screen or show the ready or
 * busy text.
 */
package com.zalviren.carbon.view.home.pages.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Shake home tab: listens to the accelerometer while visible and opens the location screen on a
 * shake.
 */
public class ShakeFragment extends BaseToolbarFragment<ShakeView, ShakePresenter> implements ShakeView, SensorEventListener {

    @Inject
    protected ShakePresenter presenter;
    @Inject
    protected FrameActivityManager frameActivityManager;
    @BindView(R2.id.msfl_shake)
    protected MultiStateFrameLayout msflShake;
    @BindView(R2.id.text_shake_status)
    protected TextView textShakeStatus;

    /**
     * Built on the first call to getShakeSubComponent and reused after that.
     */
    private ShakeSubComponent shakeSubComponent;
    /**
     * Null until the first onResume, which is why onPause checks it before unregistering.
     */
    private SensorManager sensorManager;

    private ShakeSubComponent getShakeSubComponent() {
        if (shakeSubComponent == null) {
            shakeSubComponent = HomeActivity.getHomeControllerComponent().createShakeSubComponent(new ShakeModule());
        }
        return shakeSubComponent;
    }

    @Override
    protected ShakeView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenter and frameActivityManager; initPresenter returns that same field, so it
        // is null if asked for before this runs.
        getShakeSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shake;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflShake;
    }

    @Override
    protected ShakePresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_shake_title);
    }

    /**
     * Accuracy changes are ignored; only the readings themselves matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Stops readings while the tab is paused, so no shake can be detected in the
            // background.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume instead of being kept from an earlier one.
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer gets no listener, so the presenter is never fed and no
        // shake is ever detected.
        if (accelerometer != null) {
            // SENSOR_DELAY_UI is a rate meant for user interface updates; slower rates could miss
            // the brief peak of a shake.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events go on, with x, y and z in m/s² at values 0, 1 and 2.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Wall-clock milliseconds are sent instead of event.timestamp, which is in
            // nanoseconds; the presenter compares this against its 500 ms window.
            presenter.onAccelerometerChanged(event.values[0], event.values[1], event.values[2], System.currentTimeMillis());
        }
    }

    @Override
    public void openLocation() {
        // Starts from the activity the manager reports as current and falls back to the fragment's
        // own context when it reports none.
        Context context = frameActivityManager.getCurrentActivity() != null ? frameActivityManager.getCurrentActivity() : requireContext();
        new LocationActivity.Builder().start(context);
    }

    @Override
    public void updateShakeStatus(boolean isEnabled) {
        // true shows the ready text, false the busy text.
        textShakeStatus.setText(isEnabled ? R.string.me_shake_ready : R.string.me_shake_busy);
        // Switches the state layout to content so the status text is visible.
        onContentState();
    }

    /**
     * Builds the fragment through the base builder and adds no arguments of its own.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ShakeFragment> {

        @Override
        protected Class<ShakeFragment> initClass() {
            return ShakeFragment.class;
        }
    }
}
