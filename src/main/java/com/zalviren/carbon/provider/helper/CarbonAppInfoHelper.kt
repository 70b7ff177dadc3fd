/*
 * Reads app-wide values from resources and default shared preferences, records a first-open flag,
 * and exposes the FCM token as Rx types. The opened flag reads false until setOpenedBefore writes
 * it; after that isOpenedBefore reads true.
 */
package com.zalviren.carbon.provider.helper

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.provider.service.remote.fcm.FMS
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.ResourceHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object CarbonAppInfoHelper : AppInfoHelper() {

    private const val STAG = "CarbonAppInfoHelper"

    //Preferences
    private const val PREF_KEY_APP_OPENED = "app_opened"

    /**
     * Read from resources on every call; the value is not cached here.
     */
    @JvmStatic
    fun getAppId(): Int = ResourceHelper.getInteger(R.integer.app_id)

    @JvmStatic
    val realmSchemaVersion: Int
        get() = ResourceHelper.getInteger(R.integer.realm_schema_version)

    /**
     * Fetched again on each access through the application instance, so CarbonApp must be
     * initialised before any preference is read or written.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(CarbonApp.getInstance())

    @JvmStatic
    val isOpenedBefore: Boolean
        get() = sharedPreferences.getBoolean(PREF_KEY_APP_OPENED, false)

    @JvmStatic
    val isWhiteLabel: Boolean
        get() = ResourceHelper.getBoolean(R.bool.is_white_label)

    /**
     * for firebase fcm token
     */
    @JvmStatic
    fun getNotificationFcmToken(): Single<String> = FMS.getFcmToken()

    /**
     * requests the firebase fcm token, ignoring its value
     */
    @JvmStatic
    fun updateNotificationFcmToken(): Completable {
        // Completes when the token Single succeeds and passes on any error it raises; the token
        // value itself is dropped.
        return getNotificationFcmToken().ignoreElement()
    }

    @JvmStatic
    @Synchronized
    fun setOpenedBefore() {
        // commit writes synchronously, so the flag is stored when this returns; @Synchronized
        // serialises concurrent callers.
        sharedPreferences.edit().putBoolean(PREF_KEY_APP_OPENED, true).commit()
    }

}
