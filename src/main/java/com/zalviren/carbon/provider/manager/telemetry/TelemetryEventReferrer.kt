/*
 * Pairs a referrer id with a LOBBY or FEATURE type string.
 */
package com.zalviren.carbon.provider.manager.telemetry

data class TelemetryEventReferrer(val id: Long?,
        @TelemetryEventReferrerType val type: String) {}
