/*
 * Sends a password-reset request for the given email through UserInteractor and reports the result
 * to the view.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

/**
 * The implementation of Forgot password presenter.
 *
 */
class ForgotPasswordFragmentPresenterImpl(private val userInteractor: UserInteractor) :
    BaseFragmentPresenterImpl<ForgotPasswordFragmentView>(), ForgotPasswordFragmentPresenter {

    override fun executeResetPassword(email: String) {
        // The subscription joins the presenter's disposables; on success the returned message is
        // shown as a snackbar and the view goes back, with other outcomes left to
        // WorkerDisposableSingleObserver.
        userInteractor.sendResetPassword(email).subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true) {
            override fun onSuccess(successMessage: String) {
                super.onSuccess(successMessage)
                view.showSnackbar(successMessage)
                view.activityBackPress()
            }
        }).also { addDisposable(it) }
    }
}
