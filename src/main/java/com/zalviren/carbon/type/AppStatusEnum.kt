/*
 * Maps the app status strings of the GraphQL schema to constants, each keyed by its rawValue.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class AppStatusEnum(
  override val rawValue: String
) : EnumValue {
  PUBLISHED("PUBLISHED"),

  BUILDING("BUILDING"),

  UPDATE_PENDING("UPDATE_PENDING"),

  PROCESSING("PROCESSING"),

  WAITING("WAITING"),

  INACTIVE("INACTIVE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() in order; any unmatched string, such as a status added on the server later,
     * falls back to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): AppStatusEnum {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
