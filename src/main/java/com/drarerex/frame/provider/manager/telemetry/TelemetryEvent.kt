package com.drarerex.frame.provider.manager.telemetry

/**
 * An event for a Telemetry sink. eventType "screen" marks a screen view; any other type is an
 * action.
 */
interface TelemetryEvent {
    val eventType: String
}
