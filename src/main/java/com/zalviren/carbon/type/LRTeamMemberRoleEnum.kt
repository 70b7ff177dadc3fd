/*
 * Maps team member role strings from the server to enum constants.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class LRTeamMemberRoleEnum(override val rawValue: String) : EnumValue {
  ADMIN(rawValue = "ADMIN"),
  MEMBER(rawValue = "MEMBER"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "admin" yields UNKNOWN__ instead of throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): LRTeamMemberRoleEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
