package com.drarerex.frame.provider.utils;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public class DeprecationUtils {

    /**
     * Bundle.getParcelable with the typed call on Android 13 and later and the older call before.
     */
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, type);
        }
        return type.cast(bundle.getParcelable(key));
    }
}
