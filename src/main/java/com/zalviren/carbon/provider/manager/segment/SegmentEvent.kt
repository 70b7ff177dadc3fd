/*
 * Holds the action key, name, type and mutable properties of one Segment telemetry event.
 * eventType reads type and eventName reads name. contexts, category and integrations always return
 * null, and no subclass can change that because they are not open.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.manager.telemetry.TelemetryEvent

/**
 * Defines the structure of a Segment event payload.
 */
open class SegmentEvent(val actionKey: String, val name: String) : TelemetryEvent {

    override val eventType: String
        get() = type

    var type: String = "event"

    var properties: Map<String, Any?>? = null

    val contexts: Map<String, Any>?
        get() = null

    val category: String?
        get() = null

    open val eventName: String
        get() = name

    val integrations: Map<String, Any>?
        get() = null
}
