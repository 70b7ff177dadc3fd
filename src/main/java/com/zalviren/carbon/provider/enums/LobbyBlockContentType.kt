/*
 * String constants naming lobby block content kinds, grouped in an annotation class that is
 * retained only in source.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyBlockContentType {
    companion object {
        const val SESSION: String = "session"
        const val ITEM: String = "item"
        const val LIVE_STREAM: String = "live_stream"
    }
}
