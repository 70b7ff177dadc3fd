/*
 * The kinds of object that can be ordered, as GraphQL enum values, with UNKNOWN__ as the fallback.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderableEnum(
  override val rawValue: String
) : EnumValue {
  COMPONENT("COMPONENT"),

  ITEM("ITEM"),

  SESSION("SESSION"),

  POLL("POLL"),

  TRACK("TRACK"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An unmatched raw value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderableEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
