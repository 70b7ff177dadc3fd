package com.drarerex.frame.provider.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionHelper {

    /**
     * Opens this app's system settings page, where refused permissions can be granted.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

}
