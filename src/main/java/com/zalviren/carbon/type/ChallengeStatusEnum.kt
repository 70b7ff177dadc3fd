/*
 * Maps the enabled and disabled challenge states to their GraphQL raw strings, falling back to
 * UNKNOWN__ for unlisted values.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ChallengeStatusEnum(override val rawValue: String) : EnumValue {
    ENABLED("ENABLED"),

    DISABLED("DISABLED"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Only an exact match counts, so "enabled" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String) =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
