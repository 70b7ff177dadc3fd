/*
 * Names the streaming providers as GraphQL enum values, each rawValue spelled exactly like its
 * constant, with UNKNOWN__ as the fallback.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class StreamingProviderEnum(
  override val rawValue: String,
): EnumValue {
  ZOOM("ZOOM"),
  RTMP("RTMP"),
  YOUTUBE("YOUTUBE"),
  VIMEO("VIMEO"),
  TWITCH("TWITCH"),
  WISTIA("WISTIA"),
  FACEBOOK("FACEBOOK"),
  DAILYMOTION("DAILYMOTION"),
  STREAMABLE("STREAMABLE"),
  SOUNDCLOUD("SOUNDCLOUD"),
  STREAMYARD("STREAMYARD"),
  RESTREAM("RESTREAM"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches values() in order, and matching is case-sensitive, so "zoom" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StreamingProviderEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
