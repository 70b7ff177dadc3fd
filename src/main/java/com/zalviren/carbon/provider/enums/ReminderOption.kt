/*
 * Reminder choices, each carrying an int value, with NO_REMINDER stored as -1.
 */
package com.zalviren.carbon.provider.enums

enum class ReminderOption(val value: Int) {
    NO_REMINDER(-1),
    FIFTEEN_MIN(15),
    THIRTY_MIN(30),
    SIXTY_MIN(60);

    companion object {
        /**
         * A null or unmatched value, such as 45, falls back to NO_REMINDER.
         */
        @JvmStatic
        fun fromInt(value: Int?) = values().find { it.value == value } ?: NO_REMINDER
    }
}
