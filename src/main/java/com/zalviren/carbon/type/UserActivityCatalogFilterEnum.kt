/*
 * Maps activity catalog filter values to GraphQL enum constants that carry their raw strings.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class UserActivityCatalogFilterEnum(
  override val rawValue: String,
) : EnumValue {
  ACCOUNT("ACCOUNT"),
  CONNECTION("CONNECTION"),
  MESSAGE("MESSAGE"),
  EVENT("EVENT"),
  INSIGHTS("INSIGHTS"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Compares case-sensitively against each constant, and an unmatched string yields UNKNOWN__
     * rather than an exception.
     */
    fun safeValueOf(rawValue: String): UserActivityCatalogFilterEnum = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
