package com.zalviren.carbon.provider.enums

/**
 * Which local rows a realtime badge id update is applied to.
 */
enum class BadgeIdRealtimeUpdateType {
    SESSION,
    ITEM,
    BANNER
}
