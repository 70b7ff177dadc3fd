/*
 * The check-in states of a GraphQL schema, with UNKNOWN__ standing for any other value.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class CheckinStatusEnum(
  override val rawValue: String
) : EnumValue {
  OPEN("OPEN"),

  CLOSED("CLOSED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "open" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CheckinStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
