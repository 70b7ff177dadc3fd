/*
 * Maps banner target kinds to their GraphQL raw strings, with UNKNOWN__ as the fallback for
 * unlisted strings.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class BannerTargetTypeEnum(override val rawValue: String) : EnumValue {
    NO_TARGET("NO_TARGET"),

    EXTERNAL("EXTERNAL"),

    SESSION("SESSION"),

    ITEM("ITEM"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "item" yields UNKNOWN__, not ITEM.
         */
        fun safeValueOf(rawValue: String) =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
