/*
 * Keeps the map view of any fragment implementing MapViewOwner in step with that fragment's
 * lifecycle, calling the map view's matching create, start, resume, pause, stop, save and destroy
 * methods. Once registered with a FragmentManager it receives events for every fragment that
 * manager reports, so each callback first checks for MapViewOwner and a non-null map view.
 * Starting waits until the map view has had a layout pass. Only the registeringFragment's view or
 * fragment destruction unregisters this callback and destroys its map view.
 */
package com.drarerex.frame.view.fragment.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.drarerex.frame.provider.helper.MapViewOwner

class MapViewFragmentLifecycleCallback(private val registeringFragment: Fragment)
    : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f is MapViewOwner) {
            f.mapView?.onCreate(savedInstanceState)
        }
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        if (f is MapViewOwner) {
            f.mapView?.onSaveInstanceState(outState)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onResume()
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onPause()
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            val mapViewWrapper = f.mapView
            // Deferred until the map view has had a layout pass.
            if (mapViewWrapper != null && mapViewWrapper.isLaidOut) {
                mapViewWrapper.onStart()
            } else if (mapViewWrapper != null) {
                // The listener removes itself on its first call, so later relayouts do not start
                // the map again. It re-checks for STARTED because the fragment may have stopped
                // before layout happened.
                mapViewWrapper.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        if (f.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            mapViewWrapper.onStart()
                        }
                    }
                })
            }
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (f is MapViewOwner) {
            f.mapView?.onStop()
        }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        // Other MapViewOwner fragments passing through this manager never get onDestroy from here;
        // only the registering fragment ends the forwarding.
        if (f is MapViewOwner && f == registeringFragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.mapView?.onDestroy()
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // Also handles the registering fragment's destruction if this callback is still registered
        // at that point.
        if (f is MapViewOwner && f == registeringFragment) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            f.mapView?.onDestroy()
        }
    }


}
