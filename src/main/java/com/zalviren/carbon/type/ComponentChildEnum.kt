/*
 * The kinds of child a component can have, as GraphQL enum values, plus UNKNOWN__ for values not
 * listed.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ComponentChildEnum(
  override val rawValue: String
) : EnumValue {
  ITEM("ITEM"),

  SESSION("SESSION"),

  MAP("MAP"),

  POLL("POLL"),

  VIDEO_ROOM("VIDEO_ROOM"),

  WEB_ITEM("WEB_ITEM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A linear search; an unmatched raw value becomes UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ComponentChildEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
