/*
 * Maps the origin of an order from its string form; safeValueOf needs an exact rawValue match and
 * returns UNKNOWN__ for any other string.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * where order was created from
 */
enum class OrderCreatedFromEnum(
  public override val rawValue: String,
) : EnumValue {
  REGISTRATION("REGISTRATION"),
  PLATFORM("PLATFORM"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public fun safeValueOf(rawValue: String): OrderCreatedFromEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
