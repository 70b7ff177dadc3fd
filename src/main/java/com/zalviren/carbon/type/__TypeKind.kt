package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * An enum describing what kind of type a given `__Type` is.
 */
enum class __TypeKind(override val rawValue: String) : EnumValue {
  /**
   * Indicates this type is a scalar.
   */
  SCALAR("SCALAR"),
  /**
   * Indicates this type is an object. `fields` and `interfaces` are valid fields.
   */
  OBJECT("OBJECT"),
  /**
   * Indicates this type is an interface. `fields` and `possibleTypes` are valid fields.
   */
  INTERFACE("INTERFACE"),
  /**
   * Indicates this type is a union. `possibleTypes` is a valid field.
   */
  UNION("UNION"),
  /**
   * Indicates this type is an enum. `enumValues` is a valid field.
   */
  ENUM("ENUM"),
  /**
   * Indicates this type is an input object. `inputFields` is a valid field.
   */
  INPUT_OBJECT("INPUT_OBJECT"),
  /**
   * Indicates this type is a list. `ofType` is a valid field.
   */
  LIST("LIST"),
  /**
   * Indicates this type is a non-null. `ofType` is a valid field.
   */
  NON_NULL("NON_NULL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive comparison against every rawValue, checked in declaration order. Any
     * other string yields UNKNOWN__ instead of the exception valueOf throws, so reading an
     * unlisted kind still succeeds. The literal "UNKNOWN__" also maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): __TypeKind = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
