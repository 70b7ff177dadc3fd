package com.drarerex.frame.provider.helper

import com.bugsnag.android.Bugsnag

/**
 * Logs a handled failure and, once the crash reporter has been started, leaves it as a breadcrumb
 * for the next report.
 */
object BreadcrumbHelper {

    @JvmStatic
    fun log(tag: String?, message: String?, throwable: Throwable?) {
        Logger.e(tag, message, throwable)
        if (Bugsnag.isStarted()) {
            Bugsnag.leaveBreadcrumb("$tag: $message$throwable")
        }
    }
}
