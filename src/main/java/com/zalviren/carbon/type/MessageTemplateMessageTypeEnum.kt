/*
 * Maps template message type strings to constants, with UNKNOWN__ as the fallback.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * A type of the message template
 */
enum class MessageTemplateMessageTypeEnum(
  public override val rawValue: String,
) : EnumValue {
  CONFIRMATION("CONFIRMATION"),
  CANCELLATION("CANCELLATION"),
  REFUND("REFUND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Looks for an exact rawValue match by linear scan; any other string, such as lowercase
     * "refund", yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): MessageTemplateMessageTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
