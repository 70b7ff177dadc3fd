/*
 * Maps GraphQL enum strings to constants, falling back to UNKNOWN__ for any string not listed.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ItemContentType(override val rawValue: String) : EnumValue {
  SIMPLE(rawValue = "SIMPLE"),
  WEBSITE(rawValue = "WEBSITE"),
  FILE(rawValue = "FILE"),
  VIDEO(rawValue = "VIDEO"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Linear, case-sensitive match: "website" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ItemContentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
