package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * `QuestionUpdateLiveStatusEnum` is the representation of `Question` model's version of
 * `QuestionStatusEnum`. Use this version if you are going to be working specifically with live
 * statuses in a `Question` model.
 */
enum class QuestionUpdateLiveStatusEnum(
  override val rawValue: String
) : EnumValue {
  ANSWERED("ANSWERED"),
  HIDDEN("HIDDEN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only ANSWERED and HIDDEN match, so any other status string, such as "LIVE" from
     * QuestionStatusEnum, maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QuestionUpdateLiveStatusEnum {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
