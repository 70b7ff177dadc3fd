/*
 * Maps raw GraphQL enum strings to streamable kinds.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class StreamableTypeEnum(
  override val rawValue: String,
): EnumValue {
  SESSION("SESSION"),
  LIVE_STREAM("LIVE_STREAM"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised strings such as "MOVIE" return UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): StreamableTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
