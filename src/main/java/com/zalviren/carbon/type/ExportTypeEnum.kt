package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ExportTypeEnum(override val rawValue: String) : EnumValue {
  EMPTY_SHEET(rawValue = "EMPTY_SHEET"),
  PARTIAL(rawValue = "PARTIAL"),
  ALL(rawValue = "ALL"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  /**
   * Any string without an exact rawValue match, such as "all", yields UNKNOWN__.
   */
  companion object {
    /**
     * Safely create a value of [ExportTypeEnum] from [rawValue]
     */
    fun safeValueOf(rawValue: String) =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
