/*
 * On subscription, builds and shows WebexAuthFragment, then defers to that fragment's getWebexUser
 * for the given email.
 */
package com.zalviren.carbon.provider.manager.webex

import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.view.welcome.webex.WebexAuthFragment
import io.reactivex.rxjava3.core.Single

class WebexAuthInteractorImpl : WebexAuthInteractor {
    override fun getWebexUser(email: String?): Single<WebexUser> =
        Single.fromCallable { WebexAuthFragment.Builder().show() }
            .flatMap { it.getWebexUser(email) }
}
