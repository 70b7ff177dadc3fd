/*
 * Maps order export scope strings to constants.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderExportTypeEnum(
  public override val rawValue: String,
) : EnumValue {
  PARTIAL("PARTIAL"),
  ALL("ALL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The match is exact and case-sensitive, so "all" yields UNKNOWN__, not ALL.
     */
    public fun safeValueOf(rawValue: String): OrderExportTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
