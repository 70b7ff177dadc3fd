package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * rawValue is the exact GraphQL enum string sent and matched; renaming a constant's rawValue
 * breaks that mapping.
 */
enum class EventGatheringTypeEnum(override val rawValue: String) : EnumValue {
  EVENT(rawValue = "EVENT"),
  COMMUNITY(rawValue = "COMMUNITY"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Safely create a value of [EventGatheringTypeEnum] from [rawValue]
     */
    fun safeValueOf(rawValue: String) =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
