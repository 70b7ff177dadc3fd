package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * Export types for analytics
 */
enum class AnalyticsExportTypeEnum(override val rawValue: String) : EnumValue {
  CHATS("CHATS"),
  GAMES("GAMES"),
  ITEM_CONTACTS("ITEM_CONTACTS"),
  METRICS("METRICS"),
  VIDEO("VIDEO"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Matching is exact and case-sensitive; any unmatched string, including new server values, maps
   * to UNKNOWN__ instead of throwing.
   */
  companion object {
    /**
     * Safely convert a string into it's enum counter part.
     */
    fun safeValueOf(rawValue: String): AnalyticsExportTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
