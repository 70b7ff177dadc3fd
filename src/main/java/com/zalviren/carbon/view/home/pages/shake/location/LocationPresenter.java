/*
 * Contract for the location screen's presenter: start from a Location and clear its task.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import android.location.Location;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface LocationPresenter extends BaseToolbarFragmentPresenter<LocationView> {

    void clearTask();

    void start(Location location);
}
