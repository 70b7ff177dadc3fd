package com.drarerex.frame.provider.helper

import com.google.android.gms.maps.MapView

/**
 * A fragment that holds a MapView; MapViewFragmentLifecycleCallback forwards its lifecycle to the
 * map.
 */
interface MapViewOwner {
    val mapView: MapView?
}
