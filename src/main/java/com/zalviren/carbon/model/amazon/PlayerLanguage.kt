/*
 * A visible language label with a mutable selection flag that starts false.
 */
package com.zalviren.carbon.model.amazon

data class PlayerLanguage(val visibleLanguage: String, var isSelected: Boolean = false)
