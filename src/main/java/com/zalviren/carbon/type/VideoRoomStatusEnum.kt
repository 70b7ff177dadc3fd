/*
 * Lists the video room statuses the schema knows, each mapped to its GraphQL string.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class VideoRoomStatusEnum(
  override val rawValue: String
) : EnumValue {
  DISABLED("DISABLED"),

  ENABLED("ENABLED"),

  /**
   *  Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "enabled" yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): VideoRoomStatusEnum = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
