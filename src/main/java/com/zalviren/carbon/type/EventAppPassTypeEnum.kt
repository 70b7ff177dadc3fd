/*
 * Maps the GraphQL pass type values to Kotlin constants whose raw values match their names.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class EventAppPassTypeEnum : EnumValue {
  OPEN,
  SINGLE,
  INVITE_ONLY,
  UNKNOWN__
  ;

  override val rawValue: String
    get() = when (this) {
        OPEN -> "OPEN"
        SINGLE -> "SINGLE"
        INVITE_ONLY -> "INVITE_ONLY"
        UNKNOWN__ -> "UNKNOWN__"
    }

  companion object {
    /**
     * Matching is exact and case-sensitive, so "open" or any unlisted string yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): EventAppPassTypeEnum =
        EventAppPassTypeEnum.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
