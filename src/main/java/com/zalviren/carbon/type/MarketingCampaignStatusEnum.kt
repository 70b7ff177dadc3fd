package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class MarketingCampaignStatusEnum(override val rawValue: String) : EnumValue {
  PENDING("PENDING"),
  IN_PROGRESS("IN_PROGRESS"),
  COMPLETED("COMPLETED"),
  /**
   * Fallback returned by safeValueOf for raw values not listed above
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Case-sensitive exact match; unlisted raw values map to UNKNOWN__ instead of throwing like
     * valueOf.
     */
    fun safeValueOf(rawValue: String): MarketingCampaignStatusEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
