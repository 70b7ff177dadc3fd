/*
 * Builds ActivityResultLaunchers for starting activities and routes each result to a success or an
 * error callback. Every create and register helper funnels into getActivityResultLauncher. That
 * method wraps the callbacks and calls registerForResult, which picks the registry-specific or
 * default registerForActivityResult overload. A result is a success only when its code is
 * RESULT_OK and, if a request code was given, the returned intent carries the same int under the
 * requestCode extra. Any other result goes to the error callback, if one was supplied.
 */
package com.drarerex.frame.provider.helper

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.drarerex.frame.provider.widget.OnAsyncSetter

class ActivityResultHelper {
    companion object {
        /**
         * A null registry selects the caller's own registry; otherwise results are dispatched
         * through the given one.
         */
        fun <I : Any?, O : Any?> registerForResult(
            activityResultCaller: ActivityResultCaller,
            contract: ActivityResultContract<I, O>,
            registry: ActivityResultRegistry?,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> =
            registry?.let {
                activityResultCaller.registerForActivityResult(
                    contract,
                    registry,
                    callback
                )
            }
                ?: activityResultCaller.registerForActivityResult(
                    contract,
                    callback
                )

        /**
         * Defaults to StartActivityForResult, the caller's registry, no request-code check and no
         * callbacks.
         */
        fun getActivityResultLauncher(
            activityResultCaller: ActivityResultCaller,
            contract: ActivityResultContract<Intent, ActivityResult> =
                ActivityResultContracts.StartActivityForResult(),
            registry: ActivityResultRegistry? = null,
            inputRequestCode: Int? = null,
            onAsyncSuccessful: OnAsyncSetter<ActivityResult>? = null,
            onAsyncError: OnAsyncSetter<ActivityResult>? = null,
        ): ActivityResultLauncher<Intent> =
            registerForResult(
                activityResultCaller = activityResultCaller,
                registry = registry,
                contract = contract,
                callback = object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(activityResult: ActivityResult) {
                        Logger.debug("ActivityResultHelper", "onActivityResult() called with: activityResult = $activityResult")
                        // Example: with inputRequestCode 7, a RESULT_OK whose data holds
                        // requestCode 7 is a success. Data without the extra reads as -1, and that
                        // result goes to onAsyncError, as do null data and RESULT_CANCELED.
                        if (activityResult.resultCode == Activity.RESULT_OK) {
                            when (inputRequestCode) {
                                // With no request code, any RESULT_OK is a success.
                                null -> {
                                    onAsyncSuccessful?.onObjectResult(activityResult)
                                    return
                                }
                                else -> {
                                    if (inputRequestCode == activityResult.data?.getIntExtra("requestCode", -1)) {
                                        onAsyncSuccessful?.onObjectResult(activityResult)
                                        return
                                    }
                                }
                            }
                        }

                        // Reached for every non-OK result and for every OK result whose request
                        // code did not match; with a null onAsyncError the result is dropped after
                        // logging.
                        onAsyncError?.onObjectResult(activityResult)
                    }
                }
            )

        /**
         * Success-only launcher with no request-code check; failed or cancelled results are
         * discarded.
         */
        @JvmStatic
        fun createResultLauncher(
            activityResultCaller: ActivityResultCaller,
            onAsyncSuccessful: OnAsyncSetter<ActivityResult>?
        ): ActivityResultLauncher<Intent> =
            createResultLauncherWithRequestCode(
                activityResultCaller = activityResultCaller,
                inputRequestCode = null,
                onAsyncSuccessful = onAsyncSuccessful,
            )

        /**
         * Among these helpers, the only one that passes an error callback through.
         */
        fun createResultLauncherWithError(
            activityResultCaller: ActivityResultCaller,
            onAsyncSuccessful: OnAsyncSetter<ActivityResult>?,
            inputRequestCode: Int?,
            onAsyncError: OnAsyncSetter<ActivityResult>?,
        ): ActivityResultLauncher<Intent> =
                getActivityResultLauncher(
                    activityResultCaller,
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onAsyncSuccessful = onAsyncSuccessful,
                    onAsyncError = onAsyncError,
                    inputRequestCode = inputRequestCode,
                )

        @JvmStatic
        fun createResultLauncherWithRequestCode(
            activityResultCaller: ActivityResultCaller,
            inputRequestCode: Int?,
            onAsyncSuccessful: OnAsyncSetter<ActivityResult>?
        ): ActivityResultLauncher<Intent> =
            createResultLauncherWithError(
                activityResultCaller = activityResultCaller,
                inputRequestCode = inputRequestCode,
                onAsyncSuccessful = onAsyncSuccessful,
                onAsyncError = null,
            )

        /**
         * Delegates unchanged to createResultLauncherWithRequestCode, so both names behave the
         * same.
         */
        @JvmStatic
        fun registerLauncherWithRequestCode(
            activityResultCaller: ActivityResultCaller,
            inputRequestCode: Int?,
            onAsyncSuccessful: OnAsyncSetter<ActivityResult>?
        ): ActivityResultLauncher<Intent> =
            createResultLauncherWithRequestCode(activityResultCaller, inputRequestCode, onAsyncSuccessful)
    }
}
