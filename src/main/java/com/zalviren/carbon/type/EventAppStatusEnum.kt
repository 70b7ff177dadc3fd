/*
 * Maps event app status values between GraphQL strings and Kotlin constants, each raw value equal
 * to its constant name.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class EventAppStatusEnum : EnumValue {
  INACTIVE,
  BUILDING,
  PREVIEWING,
  PUBLISHED,
  UNKNOWN__
  ;

  override val rawValue: String
    get() = when (this) {
        INACTIVE -> "INACTIVE"
        BUILDING -> "BUILDING"
        PREVIEWING -> "PREVIEWING"
        PUBLISHED -> "PUBLISHED"
        UNKNOWN__ -> "UNKNOWN__"
    }

  companion object {
    /**
     * Unlisted or differently cased strings resolve to UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): EventAppStatusEnum =
        EventAppStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
