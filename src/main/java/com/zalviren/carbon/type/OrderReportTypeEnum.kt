/*
 * Lists the kinds of order report as GraphQL enum values, each with a raw string that matches its
 * constant name.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderReportTypeEnum(
  override val rawValue: String
) : EnumValue {
  GUEST_LIST("GUEST_LIST"),

  ORDERS("ORDERS"),

  ATTENDEES("ATTENDEES"),

  BADGES("BADGES"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match over every constant; any other string gives UNKNOWN__, so unlike
     * valueOf it never throws.
     */
    fun safeValueOf(rawValue: String): OrderReportTypeEnum {
      with(OrderReportTypeEnum.values()) { forEach { if (it.rawValue == rawValue) return it } }
      return UNKNOWN__
    }
  }
}
