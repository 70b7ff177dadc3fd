package com.zalviren.carbon.provider.manager.telemetry

import androidx.annotation.StringDef

/**
 * Defines the type of id that was passed in the {@link TelemetryEventReferrer}.
 */
@StringDef(TelemetryEventReferrerType.LOBBY, TelemetryEventReferrerType.FEATURE)
@Retention(AnnotationRetention.SOURCE)
annotation class TelemetryEventReferrerType {
    /**
     * Source retention means only lint checks these values. Any String still compiles and is not
     * checked at runtime.
     */
    companion object {
        const val LOBBY = "LOBBY"
        const val FEATURE = "FEATURE"
    }
}
