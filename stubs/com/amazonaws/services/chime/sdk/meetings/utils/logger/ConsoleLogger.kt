// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): ConsoleLogger, logging to android.util.Log.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

/**
 * Only debug, info and error exist here; the SDK's ConsoleLogger also logs verbose and warn.
 */
class ConsoleLogger @JvmOverloads constructor(private var level: LogLevel = LogLevel.INFO) : Logger {

    override fun debug(tag: String, msg: String) = log(LogLevel.DEBUG, tag, msg)
    override fun info(tag: String, msg: String) = log(LogLevel.INFO, tag, msg)
    override fun error(tag: String, msg: String) = log(LogLevel.ERROR, tag, msg)

    private fun log(type: LogLevel, tag: String, msg: String) {
        if (type.priority < level.priority) return
        when (type) {
            LogLevel.VERBOSE -> Log.v(tag, msg)
            LogLevel.DEBUG -> Log.d(tag, msg)
            LogLevel.INFO -> Log.i(tag, msg)
            LogLevel.WARN -> Log.w(tag, msg)
            LogLevel.ERROR -> Log.e(tag, msg)
            LogLevel.OFF -> Unit
        }
    }
}
