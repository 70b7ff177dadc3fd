package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * The different web platforms for a WebItem
 */
enum class WebPlatformEnum(override val rawValue: String) : EnumValue {
  IN_APP("IN_APP"),
  NATIVE("NATIVE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw string that matches no constant maps to UNKNOWN__ rather than throwing as valueOf
     * would. Matching is exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String): WebPlatformEnum = values().find { it.rawValue ==
        rawValue
        } ?: UNKNOWN__
  }
}
