/*
 * Gives each ticket attendance state a GraphQL enum constant whose raw string matches its name.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderTicketAttendanceStatusEnum(
  override val rawValue: String
) : EnumValue {
  NO_SHOW("NO_SHOW"),

  CHECKED_IN("CHECKED_IN"),

  CHECKED_OUT("CHECKED_OUT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every constant for an exact raw string match; strings it does not recognise, such as
     * new server states, become UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderTicketAttendanceStatusEnum {
      with(OrderTicketAttendanceStatusEnum.values()) { forEach { if (it.rawValue == rawValue) return it } }
      return UNKNOWN__
    }
  }
}
