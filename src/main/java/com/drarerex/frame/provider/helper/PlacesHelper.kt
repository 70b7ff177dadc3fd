package com.drarerex.frame.provider.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity

/**
 * Starts the Places autocomplete screen and reads the place it returns. Each kind of request has
 * its own request code, so a screen can tell the results apart in onActivityResult.
 */
object PlacesHelper {

    private const val TAG = "PlacesHelper"
    private const val AUTOCOMPLETE_REQUEST_CODE = 9101
    private const val PLACE_DETAILS_REQUEST_CODE = 9102

    @JvmStatic
    fun launchAutocomplete(activity: FragmentActivity, intentBuilder: Autocomplete.IntentBuilder) {
        activity.startActivityForResult(intentBuilder.build(activity), AUTOCOMPLETE_REQUEST_CODE)
    }

    @JvmStatic
    fun isAutocompleteRequest(requestCode: Int): Boolean = requestCode == AUTOCOMPLETE_REQUEST_CODE

    @JvmStatic
    fun isPlaceDetailsRequest(requestCode: Int): Boolean = requestCode == PLACE_DETAILS_REQUEST_CODE

    /**
     * The picked place, or null when the request is another one, was cancelled or failed.
     */
    @JvmStatic
    fun getAutocompleteResult(requestCode: Int, resultCode: Int, data: Intent): Place? =
        if (isAutocompleteRequest(requestCode)) getPlace(resultCode, data) else null

    @JvmStatic
    fun getPlaceDetailsResult(requestCode: Int, resultCode: Int, data: Intent): Place? =
        if (isPlaceDetailsRequest(requestCode)) getPlace(resultCode, data) else null

    private fun getPlace(resultCode: Int, data: Intent): Place? {
        return when (resultCode) {
            Activity.RESULT_OK -> Autocomplete.getPlaceFromIntent(data)
            AutocompleteActivity.RESULT_ERROR -> {
                Logger.e(TAG, "getPlace: ", RuntimeException(Autocomplete.getStatusFromIntent(data).statusMessage))
                null
            }
            else -> null
        }
    }
}
