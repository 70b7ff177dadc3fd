/*
 * Turns a submit from the password step into a FirebaseEmailEvent carrying the email, password and
 * mode, posted on the event bus shared through BasePresenterImpl; it calls nothing on the view.
 */
package com.zalviren.carbon.view.welcome.password

import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class PasswordFragmentPresenterImpl : BaseFragmentPresenterImpl<PasswordFragmentView>(),
    PasswordFragmentPresenter {
    override fun executeFirebase(email: String, password: String, isSignUp: Boolean) {
        BasePresenterImpl.eventBusManager.post(
            FirebaseEmailEvent(
                email, password, isSignUp
            )
        )
    }
}
