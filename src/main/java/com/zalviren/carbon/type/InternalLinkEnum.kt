/*
 * Maps each internal link kind to its GraphQL raw string, with UNKNOWN__ as the fallback for any
 * value not listed here.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class InternalLinkEnum(override val rawValue: String) : EnumValue {
  ANNOUNCEMENT("ANNOUNCEMENT"),
  SESSION("SESSION"),
  ITEM("ITEM"),
  BANNER("BANNER"),
  ATTENDEE("ATTENDEE"),
  POLL("POLL"),
  QUESTION_AND_ANSWER("QUESTION_AND_ANSWER"),
  VIDEO_ROOM("VIDEO_ROOM"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() in order and compares exactly, case included, so "session" returns UNKNOWN__
     * rather than SESSION.
     */
    fun safeValueOf(rawValue: String): InternalLinkEnum {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
