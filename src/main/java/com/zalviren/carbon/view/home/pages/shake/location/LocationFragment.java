/*
 * Runs the shake screen. Once fine location permission is granted, it requests high-accuracy fixes
 * from the fused location provider and waits for the first fix whose reported accuracy is under
 * the limit. It then stops updates and hands a copy of that fix to the presenter to start the
 * shake. The presenter streams results back through updateStream, which fills a nested
 * ShakerResultFragment or shows the no-data state. The isLocationCheckEnabled flag, written only
 * by updateLocationRequest, decides whether incoming fixes are used, and retry or refresh clears
 * the presenter's task and turns it back on. Shake status goes to the host through the optional
 * OnAsyncSetter.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.provider.helper.ShakerHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.PermissionHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationFragment extends BaseToolbarFragment<LocationView, LocationPresenter> implements LocationView {

    /**
     * Intervals in milliseconds, as LocationRequest takes them; setupLocation applies both to the
     * high-accuracy request.
     */
    protected static final long LOCATION_INTERVAL = 500L;
    protected static final long FASTEST_LOCATION_INTERVAL = 2000L;
    /**
     * Exclusive upper bound in meters on a fix's reported accuracy. A fix accurate to 850 m starts
     * the shake; one at 1000 m, or one with no accuracy, is ignored.
     */
    protected static final int ACCURACY_LIMIT = 1000;

    /**
     * Receives continuous updates while they are requested; only the most recent fix of each batch
     * is passed on.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Logger.info(TAG, "onLocationResult() called with: locationResult = [" + locationResult + "]");
            Location location = locationResult.getLastLocation();
            executeLocation(location);
        }
    };
    @Inject
    protected LocationPresenter presenter;
    @BindView(R.id.multi_state_frame_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last fix accepted by executeLocation; the presenter gets a copy made with the Location copy
     * constructor, not this object.
     */
    private Location userLastLocation;
    /**
     * Written only in updateLocationRequest. While it is false, executeLocation drops every fix,
     * so an update arriving after disabling cannot start a second shake.
     */
    private boolean isLocationCheckEnabled;
    /**
     * Supplied by the builder, or created lazily in getShakeSubComponent when none was given.
     */
    private ShakeSubComponent shakeSubComponent;
    private ShakerResultFragment shakerResultFragment;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    /**
     * Optional receiver of shake status; it stays null when the builder got none.
     */
    private OnAsyncSetter<?> onAsyncSetter;

    @Override
    protected LocationPresenter initPresenter() {
        return presenter;
    }

    /**
     * Synchronized with updateLocationRequest, so the flag check, the disable and the start happen
     * as one step. Null fixes and fixes that fail the accuracy limit leave updates running so a
     * better fix can arrive.
     */
    private synchronized void executeLocation(Location location) {
        if (isLocationCheckEnabled) {
            if (location != null) {
                Logger.info(TAG, "onLocationResult: location: " + location);
                Logger.info(TAG, "onLocationResult: hasAccuracy: " + location.hasAccuracy());
                Logger.info(TAG, "onLocationResult: getAccuracy: " + location.getAccuracy());
                if (location.hasAccuracy() && location.getAccuracy() < ACCURACY_LIMIT) {
                    userLastLocation = location;
                    Logger.info(TAG, "onLocationResult: sending location: " + userLastLocation);
                    // Disabling first clears the flag and removes the callback, so later fixes
                    // neither pass the check above nor start another connection.
                    updateLocationRequest(false);
                    // Start shaker
                    presenter.start(new Location(userLastLocation));
                }
            }
        }
    }

    /**
     * Shows the reason and closes the activity; a toast that throws is only logged, so the finish
     * still happens.
     */
    private void finishForReason(@StringRes int stringRes) {
        try {
            showToast(stringRes);
        } catch (Exception e) {
            Logger.error(TAG, "finishForReason: ", e);
        }
        finishActivity();
    }

    /**
     * Used by initDagger for injection. A sub-component passed in by the builder is reused;
     * otherwise one is made from the home controller component.
     */
    private ShakeSubComponent getShakeSubComponent() {
        if (shakeSubComponent == null) {
            shakeSubComponent = HomeActivity.getHomeControllerComponent().createShakeSubComponent(new ShakeModule());
        }
        return shakeSubComponent;
    }

    /**
     * Asks for fine location through Dexter, with callbacks delivered on the calling thread. A
     * grant re-enters updateLocationRequest(true), a permanent denial opens the app settings
     * screen, and any other denial does nothing. The rationale case just continues the request,
     * and request errors show a try-again snackbar.
     */
    private void requestFineLocation() {
        Dexter.withContext(getBaseActivity())
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            PermissionHelper.openAppSettings(getBaseActivity());
                        } else if (report.areAllPermissionsGranted()) {
                            Logger.info(TAG, "onPermissionsChecked: All permissions are granted!");
                            updateLocationRequest(true);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        showSnackbarError(R.string.please_try_again);
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Called from onCreate, before onViewCreated starts the permission flow, so the request and
     * the client exist when updateLocationRequest uses them.
     */
    private void setupLocation() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(LOCATION_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_LOCATION_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getBaseActivity());
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected LocationView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getShakeSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // The no-data text set here is what onNoDataState reads back for its accessibility
        // snackbar.
        multiStateFrameLayout.setNoDataText(R.string.shook_no_data_text);
        multiStateFrameLayout.setNoDataIcon(R.drawable.ic_no_shaker);
        multiStateFrameLayout.setErrorText(R.string.please_try_again);
        return multiStateFrameLayout;
    }

    @Override
    protected int initNavigationIconRes() {
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.shaking);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLocation();
    }

    @Override
    public void onDestroyView() {
        // Stops location updates and reports status true to the host before the view is torn down,
        // so no fix arrives for a destroyed view.
        updateLocationRequest(false);
        updateShakeStatus(true);
        super.onDestroyView();
    }

    @Override
    public void onErrorState(String errorMessage) {
        super.onErrorState(errorMessage);
        // The error text is repeated as a snackbar only when accessibility is on; otherwise only
        // the layout's error state shows.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            showSnackbarError(errorMessage);
        }
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @Override
    public void onNoDataState(String message) {
        super.onNoDataState(message);
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            String text = multiStateFrameLayout.getNoDataText();
            if (TextUtilsFrame.isNotEmpty(text)) {
                showSnackbar(text);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh takes the same path as retry.
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        onLoadMoreState();
        presenter.clearTask();
        updateLocationRequest(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestFineLocation();
    }

    protected void setOnAsyncSetter(OnAsyncSetter onAsyncSetter) {
        this.onAsyncSetter = onAsyncSetter;
    }

    protected void setShakeSubComponent(ShakeSubComponent shakeSubComponent) {
        this.shakeSubComponent = shakeSubComponent;
    }

    /**
     * Sets the flag before anything else, even if the request then fails. With permission granted
     * and ShakerHelper reporting location enabled, continuous updates go to locationCallback on
     * the caller's looper. Otherwise a single last known fix is fetched, and a missing fix or a
     * failure closes the screen with the GPS error. Without permission it asks again, and a grant
     * calls back here. Disabling only removes the callback, and any exception is logged, not
     * thrown.
     */
    public synchronized void updateLocationRequest(boolean isEnabled) {
        Logger.info(TAG, "updateLocationRequest() called with: enabled = [" + isEnabled + "]");
        isLocationCheckEnabled = isEnabled;
        try {
            if (isEnabled) {
                final int permissionLocationState = ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocationState == PackageManager.PERMISSION_GRANTED) {
                    if (ShakerHelper.isLocationEnabled()) {
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    } else {
                        fusedLocationProviderClient
                                .getLastLocation()
                                .addOnSuccessListener(new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        Logger.info(TAG, "onSuccess() called with: location = [" + location + "]");
                                        // No cached fix exists, so there is nothing to start a
                                        // shake with.
                                        if (location == null) {
                                            finishForReason(R.string.shake_gps_error);
                                        } else {
                                            executeLocation(location);
                                        }
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Logger.error(TAG, "onFailure: ", e);
                                        finishForReason(R.string.shake_gps_error);
                                    }
                                });
                    }
                } else {
                    Logger.debug(TAG, "updateLocationRequest: permission is not granted");
                    requestFineLocation();
                }
            } else {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateLocationRequest: ", e);
        }
    }

    @Override
    public void updateShakeStatus(boolean isEnabled) {
        if (onAsyncSetter != null) {
            onAsyncSetter.onBooleanResult(isEnabled);
        }
    }

    @Override
    public synchronized void updateStream(ArrayList<ShakerResultItem> shakerSocketList, boolean isLast) {
        Logger.info(TAG, "updateStream() called with: shakerSocketList = [" + shakerSocketList + "], isLast = [" + isLast + "]");
        try {
            if (ListUtils.isNotEmpty(shakerSocketList)) {
                ArrayList<ShakerResultItem> shakerResultItems = new ArrayList<>(shakerSocketList);
                // A fragment that exists but is no longer added is replaced by a new one.
                if (shakerResultFragment != null && shakerResultFragment.isAdded()) {
                    shakerResultFragment.fillItemList(shakerResultItems);
                } else {
                    shakerResultFragment = new ShakerResultFragment.Builder()
                            .parentBaseContainerId(R.id.frame_location_outer)
                            .isInsider(true)
                            .shakeSubComponent(shakeSubComponent)
                            .shakerList(shakerResultItems)
                            .build();
                    replaceFragment(R.id.frame_location_inner, shakerResultFragment);
                }
                onContentState();
            } else if (isLast) {
                onNoDataState();
            }
        } catch (Exception e) {
            BreadcrumbHelper.log(TAG, "updateStream: ", e);
            onContentState();
        }
    }

    @Override
    public void updateTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * Builds the fragment through the base builder, then hands it the sub-component and the status
     * setter, either of which may be null.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, LocationFragment> {

        private ShakeSubComponent shakeSubComponent;
        private OnAsyncSetter onAsyncSetter;

        @Override
        public LocationFragment build() {
            // Both values are set on the built instance; neither travels through the base builder.
            LocationFragment locationFragment = super.build();
            locationFragment.setShakeSubComponent(shakeSubComponent);
            locationFragment.setOnAsyncSetter(onAsyncSetter);
            return locationFragment;
        }

        @Override
        protected Class<LocationFragment> initClass() {
            return LocationFragment.class;
        }

        public Builder onAsyncSetter(OnAsyncSetter onAsyncSetter) {
            this.onAsyncSetter = onAsyncSetter;
            return this;
        }

        public Builder shakeSubComponent(ShakeSubComponent shakeSubComponent) {
            this.shakeSubComponent = shakeSubComponent;
            return this;
        }
    }
}
