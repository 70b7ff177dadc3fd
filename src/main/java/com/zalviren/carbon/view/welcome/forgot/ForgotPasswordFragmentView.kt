/*
 * Forgot password page contract that adds a way to show a snackbar message.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ForgotPasswordFragmentView : BaseToolbarFragmentView {

    fun showSnackbar(message: String)
}
