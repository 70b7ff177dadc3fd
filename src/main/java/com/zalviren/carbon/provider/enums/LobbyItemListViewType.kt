/*
 * String constants that choose a grid or carousel layout for lobby item lists.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyItemListViewType {
    companion object {
        const val GRID: String = "grid"
        const val CAROUSEL: String = "carousel"
    }
}
