/*
 * Role values for the GraphQL API; safeValueOf matches raw strings exactly and maps any other
 * string, such as "admin", to UNKNOWN__.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

enum class RoleEnum(override val rawValue: String) : EnumValue {
  ADMIN("ADMIN"),
  EDITOR("EDITOR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
      fun safeValueOf(rawValue: String): RoleEnum {
          return values().firstOrNull {
              it.rawValue == rawValue
          } ?: UNKNOWN__
      }
  }
}
