/*
 * Lists the home layout choices as GraphQL enum constants, each serialized through rawValue as its
 * own name; EventAppSettingsInput writes the chosen one as a string.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class EventAppSettingsHomeLayoutEnum : EnumValue {
  SMART_FEED,
  FEATURES_ONLY,
  BANNERS,
  UNKNOWN__
  ;

  override val rawValue: String
    get() = when (this) {
        SMART_FEED -> "SMART_FEED"
        FEATURES_ONLY -> "FEATURES_ONLY"
        BANNERS -> "BANNERS"
        UNKNOWN__ -> "UNKNOWN__"
    }

  companion object {
    /**
     * Any unmatched string falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventAppSettingsHomeLayoutEnum =
        EventAppSettingsHomeLayoutEnum.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
