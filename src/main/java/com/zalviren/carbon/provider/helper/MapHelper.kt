/*
 * Finds the first map of a region that can be shown and reports it, with the event's timezone, to
 * a MapHelperCallback. Each call ends in exactly one callback: openMapDetail for the first match,
 * or onError when none qualifies.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import io.realm.Realm

/**
 * A helper class to open the detail of the first visible map of a region.
 */
object MapHelper {
    interface MapHelperCallback {
        fun openMapDetail(
            componentId: Long, region: Region, map: Map, eventId: Long, timezone: String
        )

        fun onError()
    }

    @JvmStatic
    fun fetchMapDetail(
        realm: Realm,
        eventId: Long,
        region: Region?,
        mapHelperCallback: MapHelperCallback
    ) {
        // Maps are tried in mapList order, so with maps [hidden, visible] the second one is
        // opened. A null region skips the loop and falls through to onError.
        region?.let { nonNullRegion ->
            for (map in nonNullRegion.mapList) {
                map?.let { nonNullMap ->
                    val component = nonNullMap.getComponent(realm)
                    if (component != null && !component.isHidden) {
                        // If the event or its location is missing, this map is passed over and the
                        // loop goes on, so the call ends in onError.
                        EventHelper.getEvent(realm, eventId)?.let { event ->
                            event.eventLocation?.let { eventLocation ->
                                mapHelperCallback.openMapDetail(
                                    component.id, nonNullRegion, nonNullMap, eventId,
                                    eventLocation.timezone
                                )
                                // Returning here stops the scan, so onError below is not also
                                // called.
                                return
                            }
                        }
                    }
                }
            }
        }
        mapHelperCallback.onError()
    }

    @JvmStatic
    fun fetchMapDetail(
        eventId: Long,
        region: Region?,
        mapHelperCallback: MapHelperCallback
    ) {
        // The callback runs synchronously, before use closes the default instance.
        Realm.getDefaultInstance().use {
            fetchMapDetail(it, eventId, region, mapHelperCallback)
        }
    }
}
