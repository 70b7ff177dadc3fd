package com.drarerex.frame.provider.manager.telemetry

/**
 * The telemetry calls the frame itself needs from an app's telemetry listener.
 */
interface FrameTelemetryListener {

    fun logFrontendError(message: String)

    fun displayMessenger()
}
