package com.drarerex.frame.provider.manager.telemetry

import io.reactivex.rxjava3.core.Completable

/**
 * A sink that sends events of type T to an analytics service.
 */
interface Telemetry<T : TelemetryEvent> {

    fun sendEvent(event: T)

    fun sendScreen(event: T)

    /**
     * Screen events go to sendScreen, every other type to sendEvent.
     */
    fun log(event: T) {
        if (event.eventType == "screen") {
            sendScreen(event)
        } else {
            sendEvent(event)
        }
    }

    /**
     * log run when the Completable is subscribed.
     */
    fun logAsync(event: T): Completable = Completable.fromAction { log(event) }
}
