/*
 * Maps the server's auth-method strings to enum constants, with UNKNOWN__ catching any value not
 * listed.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class AppSettingsAuthMethodEnum(
    override val rawValue: String,
) : EnumValue {
    EMAIL_AND_SOCIAL("EMAIL_AND_SOCIAL"),
    EMAIL_ONLY("EMAIL_ONLY"),
    SOCIAL_ONLY("SOCIAL_ONLY"),
    SSO_ONLY("SSO_ONLY"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Scans values() linearly; an unmatched or differently cased string returns UNKNOWN__
         * instead of throwing as valueOf does.
         */
        fun safeValueOf(rawValue: String): AppSettingsAuthMethodEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
