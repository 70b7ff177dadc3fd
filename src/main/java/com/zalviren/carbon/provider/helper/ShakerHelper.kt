package com.zalviren.carbon.provider.helper

import android.content.Context
import android.location.LocationManager
import com.zalviren.carbon.core.CarbonApp
import com.drarerex.frame.provider.helper.Logger

object ShakerHelper {
    /**
     * 120, in the same unit as the two times passed to isSuggested.
     */
    const val SUGGESTED_LIMIT = (60 * 2).toLong()
    val TAG = ShakerHelper::class.java.simpleName

    /**
     * Check if location is activated or not.
     *
     * @return status of location operation in current device.
     */
    @JvmStatic
    val isLocationEnabled: Boolean
        get() {
            val locationManager = CarbonApp.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var gpsEnabled = false
            var networkProvider = false
            // Each provider is checked in its own try, so a failure on one does not hide the
            // other. A failed check counts as disabled.
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
                Logger.e(TAG, "isLocationEnabled: ", e)
            }
            try {
                networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                Logger.e(TAG, "isLocationEnabled: ", e)
            }
            return gpsEnabled || networkProvider
        }

    /**
     * Check if shake is suggested where you are or not.
     *
     * @param myTime      current time of millisecond you are.
     * @param matcherTime any millisecond will be checked with.
     */
    @JvmStatic
    fun isSuggested(myTime: Long, matcherTime: Long): Boolean {
        // abs makes argument order irrelevant. For times 1 000 and 1 100 the gap is 100, which is
        // within 120; a gap of exactly 120 still counts.
        val delay = Math.abs(myTime - matcherTime)
        return delay <= SUGGESTED_LIMIT
    }
}
