package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class EventTypeEnum(override val rawValue: String) : EnumValue {
  IN_PERSON(rawValue = "IN_PERSON"),
  VIRTUAL(rawValue = "VIRTUAL"),
  HYBRID(rawValue = "HYBRID"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  /**
   * A string matching no rawValue exactly, including a case difference, yields UNKNOWN__ instead
   * of throwing as valueOf would.
   */
  companion object {
    /**
     * Safely create a value of [EventTypeEnum] from [rawValue]
     */
    fun safeValueOf(rawValue: String) =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
