/*
 * Toolbar fragment view with one extra call, openFragment, asking it to open a fragment.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface NestFragmentView : BaseToolbarFragmentView {

    fun openFragment()
}
