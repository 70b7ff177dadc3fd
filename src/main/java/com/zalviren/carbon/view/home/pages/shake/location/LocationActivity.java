/*
 * Hosts the shake location screen. On creation it builds a LocationFragment with a new shake
 * sub-component from the home controller component and places it in the location frame. The
 * fragment reports shake status through a setter that posts an UpdateShakeStatusEvent on the
 * shared event bus. A static reference to the live activity is kept from creation or resume until
 * destruction, and back presses go to the fragment first.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.model.event.UpdateShakeStatusEvent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;

public class LocationActivity extends SimpleActivity {

    /**
     * Set in onActivityCreated and onResume and cleared in onDestroy, so getInstance returns null
     * once the activity is destroyed.
     */
    private static LocationActivity instance;
    private LocationFragment locationFragment;

    private ShakeSubComponent createShakeSubComponent() {
        return HomeActivity.getHomeControllerComponent().createShakeSubComponent(new ShakeModule());
    }

    public static LocationActivity getInstance() {
        return instance;
    }

    @Nullable
    public LocationFragment getLocationFragment() {
        return locationFragment;
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        instance = this;
        locationFragment = new LocationFragment.Builder()
                .shakeSubComponent(createShakeSubComponent())
                .onAsyncSetter(new OnAsyncSetter<Void>() {
                    @Override
                    public void onBooleanResult(boolean result) {
                        // Forwards the fragment's boolean to every bus subscriber; the fragment
                        // sends true when its view is destroyed or a shake fails.
                        BasePresenterImpl.getEventBusManager().post(new UpdateShakeStatusEvent(result));
                    }
                })
                .build();
        replaceFragment(R.id.frame_location, locationFragment);
    }

    @Override
    public void onBackPressed() {
        // When the fragment consumes the back press the activity stays; otherwise the activity's
        // default back handling runs.
        if (FragmentHelper.handleBackPress(locationFragment)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on resume too, so the reference points back at this activity after another
        // instance's onDestroy has nulled it.
        instance = this;
    }

    public static final class Builder extends BaseActivity.CoreBuilder<Builder, LocationActivity> {

        @Override
        protected Class<LocationActivity> initClass() {
            return LocationActivity.class;
        }
    }
}
