package com.zalviren.carbon.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.segment.analytics.Analytics;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * CarbonApp as a device starts it after install (robolectric.properties names it): the manifest's permissions of
 * normal protection level are granted, and, tests sharing one process, no analytics client of an earlier test is
 * left, so the app sets up its own in onCreate.
 */
public class TestCarbonApp extends CarbonApp {

    /** Android's normal-protection permissions that the manifest may ask for (granted at install). */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.FOREGROUND_SERVICE);

    @Override
    public void onCreate() {
        grantInstallTimePermissions();
        forgetEarlierAnalytics();
        super.onCreate();
    }

    private void grantInstallTimePermissions() {
        try {
            String[] requested = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested == null) return;
            for (String permission : requested) {
                if (NORMAL_PERMISSIONS.contains(permission)) shadowOf(this).grantPermissions(permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops and forgets the process-wide analytics client (its posts went to an earlier test's looper). */
    public static void forgetEarlierAnalytics() {
        try {
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Analytics previous = (Analytics) singleton.get(null);
            if (previous == null) return;
            Field executor = Analytics.class.getDeclaredField("analyticsExecutor");
            executor.setAccessible(true);
            ExecutorService analyticsExecutor = (ExecutorService) executor.get(previous);
            analyticsExecutor.shutdownNow();
            analyticsExecutor.awaitTermination(10, TimeUnit.SECONDS);
            Field handler = Analytics.class.getDeclaredField("HANDLER");
            handler.setAccessible(true);
            ((Handler) handler.get(null)).removeCallbacksAndMessages(null);
            singleton.set(null, null);
            Field instances = Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            ((List<?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
