/*
 * Shows the single sign-on fragment when subscribed, then switches to that fragment's ssoUser
 * Single, so the user arrives only after that Single emits.
 */
package com.zalviren.carbon.provider.manager.sso

import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.view.welcome.sso.SingleSignOnFragment

import io.reactivex.rxjava3.core.Single

class SingleSignOnInteractorImpl: SingleSignOnInteractor {

    override fun getSSOUser(): Single<SSOUser> {
        return Single.fromCallable {
            SingleSignOnFragment.Builder()
                .show()
        }.flatMap { fragment ->
            fragment.ssoUser
        }
    }
}
