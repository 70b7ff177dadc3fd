/*
 * Presenter contract for the shake tab: an enabled flag and one call per accelerometer reading.
 */
package com.zalviren.carbon.view.home.pages.shake;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ShakePresenter extends BaseToolbarFragmentPresenter<ShakeView> {

    boolean isShakeEnabled();

    void onAccelerometerChanged(float x, float y, float z, long timestampMillis);
}
