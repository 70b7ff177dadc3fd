package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class TargetTypeEnum(override val rawValue: String) : EnumValue {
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
     * Safely parses a String value to [TargetTypeEnum]
     */
    fun safeValueOf(rawValue: String): TargetTypeEnum {
      // Matching is exact and case-sensitive, so a differently cased name falls through.
      for (value in TargetTypeEnum.values()) {
        if (value.rawValue == rawValue) return value
      }
      // Any string matching no rawValue maps to UNKNOWN__ instead of throwing as valueOf does.
      return UNKNOWN__
    }
  }
}
