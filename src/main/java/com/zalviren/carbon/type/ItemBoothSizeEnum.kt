/*
 * Maps booth sizes to their GraphQL raw strings, with UNKNOWN__ catching any value not listed.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class ItemBoothSizeEnum(override val rawValue: String) : EnumValue {
  NONE("NONE"),
  SMALL("SMALL"),
  MEDIUM("MEDIUM"),
  LARGE("LARGE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlike valueOf, this never throws on unmatched input; "XL" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ItemBoothSizeEnum {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
