package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * `QuestionUpdateModerationStatusEnum` is the representation of `Question` model's version of
 * `QuestionStatusEnum`. Use this version if you are going to be working specifically with
 *  moderation statuses in a `Question` model.
 */
enum class QuestionUpdateModerationStatusEnum(
  override val rawValue: String
) : EnumValue {
  APPROVED("APPROVED"),
  DISMISSED("DISMISSED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only APPROVED and DISMISSED match. The raw string "UNKNOWN__" also maps to UNKNOWN__, and so
     * does any other value, such as "HIDDEN".
     */
    fun safeValueOf(rawValue: String): QuestionUpdateModerationStatusEnum {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
