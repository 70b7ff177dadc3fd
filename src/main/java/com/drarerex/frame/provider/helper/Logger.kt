package com.drarerex.frame.provider.helper

import android.util.Log

/**
 * Log output for the frame and the app. The one-letter names are the short forms callers use for
 * the named levels.
 */
object Logger {

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun a(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun verbose(tag: String?, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun c(tag: String?, message: String?) = verbose(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun h(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun m(tag: String?, message: String?) = error(tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = error(tag, message, throwable)
}
