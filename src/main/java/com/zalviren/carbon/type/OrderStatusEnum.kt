/*
 * Maps the order status strings from GraphQL to constants, with UNKNOWN__ as the fallback for
 * values it does not know.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class OrderStatusEnum(
  override val rawValue: String
) : EnumValue {
  PENDING("PENDING"),

  ACTIVE("ACTIVE"),

  CANCELLED("CANCELLED"),

  REFUNDED("REFUNDED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares raw strings exactly; for example, "pending" in lowercase matches nothing and
     * returns UNKNOWN__ without an exception.
     */
    fun safeValueOf(rawValue: String): OrderStatusEnum {
      with(OrderStatusEnum.values()) { forEach { if (it.rawValue == rawValue) return it } }
      return UNKNOWN__
    }
  }
}
