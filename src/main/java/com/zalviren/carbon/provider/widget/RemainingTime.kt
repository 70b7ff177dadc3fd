/*
 * Holds a countdown split into days, hours, minutes and seconds, with a zero constant and a zero
 * check.
 */
package com.zalviren.carbon.provider.widget

internal data class RemainingTime(
    val day: Long,
    val hour: Long,
    val minute: Long,
    val second: Long
) {
    val isZero
        get() = listOf(day, hour, minute, second).all { it == 0L }

    companion object {
        val ZERO = RemainingTime(0, 0, 0, 0)
    }
}
