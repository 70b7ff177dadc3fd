/*
 * Toolbar fragment presenter contract typed to NestFragmentView; it adds no members.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface NestFragmentPresenter : BaseToolbarFragmentPresenter<NestFragmentView>
