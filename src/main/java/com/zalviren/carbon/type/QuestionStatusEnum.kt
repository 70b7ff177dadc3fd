package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * `QuestionStatusEnum` represents the possible values for the `status` field of the `Question` model.
 */
enum class QuestionStatusEnum(
  override val rawValue: String
) : EnumValue {
  LIVE("LIVE"),
  IN_MODERATION("IN_MODERATION"),
  APPROVED("APPROVED"),
  ANSWERED("ANSWERED"),
  HIDDEN("HIDDEN"),
  DISMISSED("DISMISSED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ for any unmatched string instead of throwing like valueOf. Matching is
     * exact and case-sensitive, so "live" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QuestionStatusEnum {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
