package com.drarerex.frame.provider.helper

import com.drarerex.frame.view.fragment.BaseFragment

/**
 * Back press and state checks on BaseFragments held by activities and parent fragments.
 */
object FragmentHelper {

    /**
     * @return true if the fragment is added and consumed the back press
     */
    @JvmStatic
    fun handleBackPressed(fragment: BaseFragment<*, *>?): Boolean {
        return fragment != null && fragment.isAdded && fragment.onBackPressed()
    }

    @JvmStatic
    fun handleBackPress(fragment: BaseFragment<*, *>?): Boolean = handleBackPressed(fragment)

    @JvmStatic
    fun isActive(fragment: BaseFragment<*, *>?): Boolean = fragment != null && fragment.isActive
}
