package com.drarerex.frame.provider.network.change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drarerex.frame.provider.utils.NetworkUtil;

/**
 * Reports connectivity broadcasts as connected, reconnected after a loss, or not connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final NetworkChangeListener networkChangeListener;
    /**
     * Null until the first broadcast, which the system delivers right after registering.
     */
    private Boolean wasConnected;

    public NetworkChangeReceiver(NetworkChangeListener networkChangeListener) {
        this.networkChangeListener = networkChangeListener;
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtil.isNetworkAvailable();
        if (!isConnected) {
            networkChangeListener.notConnected();
        } else if (Boolean.FALSE.equals(wasConnected)) {
            networkChangeListener.reConnected();
        } else {
            // The first report, or a switch from one network to another.
            networkChangeListener.connected();
        }
        wasConnected = isConnected;
    }

    public interface NetworkChangeListener {

        void connected();

        void reConnected();

        void notConnected();
    }
}
