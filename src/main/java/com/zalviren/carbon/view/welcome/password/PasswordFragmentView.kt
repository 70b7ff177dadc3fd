/*
 * Password page contract with nothing beyond the base toolbar fragment view.
 */
package com.zalviren.carbon.view.welcome.password

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PasswordFragmentView : BaseToolbarFragmentView
