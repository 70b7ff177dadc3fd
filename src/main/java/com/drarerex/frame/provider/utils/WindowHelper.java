package com.drarerex.frame.provider.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public class WindowHelper {

    /**
     * Keeps the screen on while the activity's window is shown, or lets it turn off again.
     */
    public static void setKeepScreenOn(Activity activity, boolean isScreenKeepOn) {
        if (isScreenKeepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Keeps the screen on, as a player needs.
     */
    public static void keepScreenOn(Activity activity) {
        setKeepScreenOn(activity, true);
    }

    /**
     * The display width in pixels, in the current orientation.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
