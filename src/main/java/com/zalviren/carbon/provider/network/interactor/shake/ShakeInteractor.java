/*
 * Declares the shake-to-find feature: connect publishes the location and reports matching users to
 * a setter, and disconnect stops it.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Completable;

public interface ShakeInteractor {

    Completable connect(Location location, OnAsyncSetter<ShakerResultItem> setter);

    void disconnect();
}
