/*
 * Maps team status strings from the server, ACCEPTED and PENDING, to enum constants, with
 * UNKNOWN__ as the fallback.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class LRTeamStatusEnum(override val rawValue: String) : EnumValue {
  ACCEPTED(rawValue = "ACCEPTED"),
  PENDING(rawValue = "PENDING"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Matching is exact, so "accepted" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LRTeamStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
