/*
 * Asks the system connectivity service, reached through the application instance, for a connected
 * network; the other two methods are aliases that return the same answer.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarerex.frame.core.FrameApp;

public class NetworkUtil {

    /**
     * True while the device has a connected network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) FrameApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is present
        // but not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean hasInternetConnection() {
        return isNetworkAvailable();
    }

}
