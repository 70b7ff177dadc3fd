/*
 * Presenter contract for the password page, with one call that takes an email, a password and
 * whether this is a sign-up.
 */
package com.zalviren.carbon.view.welcome.password

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PasswordFragmentPresenter : BaseToolbarFragmentPresenter<PasswordFragmentView> {

    fun executeFirebase(email: String, password: String, isSignUp: Boolean)
}
