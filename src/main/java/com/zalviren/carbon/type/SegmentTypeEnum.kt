/*
 * Event segment categories for the GraphQL API, which safeValueOf matches against raw strings
 * case-sensitively.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class SegmentTypeEnum(override val rawValue: String) : EnumValue {
  UNKNOWN("UNKNOWN"),
  CONFERENCE("CONFERENCE"),
  CONVENTION("CONVENTION"),
  NETWORKING("NETWORKING"),
  FESTIVAL("FESTIVAL"),
  NON_PROFIT("NON_PROFIT"),
  SEMINAR("SEMINAR"),
  SPORTS("SPORTS"),
  TRADE_SHOW("TRADE_SHOW"),
  OTHER("OTHER"),
  /**
   * This is separate from UNKNOWN: the raw string "UNKNOWN" resolves to UNKNOWN, while an
   * unmatched string such as "MEETUP" falls back to UNKNOWN__.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
      fun safeValueOf(rawValue: String): SegmentTypeEnum {
          return values().firstOrNull {
              it.rawValue == rawValue
          } ?: UNKNOWN__
      }
  }
}
