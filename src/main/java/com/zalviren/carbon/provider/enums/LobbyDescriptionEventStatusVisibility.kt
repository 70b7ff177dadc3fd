/*
 * String constants that set when a lobby description shows relative to the event's status, kept in
 * an annotation class retained only in source.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyDescriptionEventStatusVisibility {
    companion object {
        const val ALWAYS_SHOW: String = "always_show"
        const val DURING_EVENT: String = "during_event"
        const val AFTER_EVENT: String = "after_event"
    }
}
