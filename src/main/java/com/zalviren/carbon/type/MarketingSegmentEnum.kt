package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class MarketingSegmentEnum(override val rawValue: String) : EnumValue {
  BADGE("BADGE"),
  TICKET("TICKET"),
  TICKET_OWNER("TICKET_OWNER"),
  ALL_ATTENDEE("ALL_ATTENDEE"),
  /**
   * Fallback returned by safeValueOf for raw values not listed above
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Linear scan over values() per call; unlisted raw values yield UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): MarketingSegmentEnum = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
