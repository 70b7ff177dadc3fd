/*
 * The registration types of a GraphQL schema, NONE, BASIC and PREMIUM, with UNKNOWN__ for any
 * other value.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class RegistrationTypeEnum(
  override val rawValue: String
) : EnumValue {
  NONE("NONE"),

  BASIC("BASIC"),

  PREMIUM("PREMIUM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lookup is exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String): RegistrationTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
