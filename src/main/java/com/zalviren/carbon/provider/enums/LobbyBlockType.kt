/*
 * String constants for lobby block types, held in an annotation class retained only in source.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyBlockType {
    companion object {
        /**
         * Several names differ from their values: SPEAKER_LIST is "speaker", and LIVE_STREAM_LIST
         * is "live_stream", the same text as LobbyBlockContentType.LIVE_STREAM.
         */
        const val SPEAKER_LIST: String = "speaker"
        const val EXHIBITOR_LIST: String = "exhibitor"
        const val IMAGE: String = "image"
        const val DESCRIPTION: String = "description"
        const val HAPPENING_NOW: String = "happening_now"
        const val COVER_IMAGE: String = "cover_image"
        const val LIVE_STREAM_LIST: String = "live_stream"
        const val ITEM_LIST: String = "item_list"
        const val SPONSOR_LIST: String = "sponsor"
        const val COUNTDOWN: String = "countdown"
        const val CUSTOM_LIST: String = "custom_list"
        const val AGENDA: String = "agenda"
    }
}
