/*
 * Hosts a Webex sign-in web page and turns its JavaScript callbacks into one RxJava Single of
 * WebexUser. The URL is set inside getWebexUser rather than in onCreate, so the optional email is
 * known before the page address is chosen. onViewCreated exposes WebexAuthWebAppInterface to the
 * page as "Android". Token, error, load-error and cancelled-removal events all feed one hot
 * PublishProcessor. On success, or on an error that is not a cancel, the Single's side effects
 * remove the fragment, which then invokes the optional remove callback.
 */
package com.zalviren.carbon.view.welcome.webex

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.network.CarbonNetworkManager
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.Locale

class WebexAuthWebViewFragment : WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    private val source = PublishProcessor.create<WebexUser>()

    private var onRemoveCallback: OnAsyncSetter<*>? = null

    class Builder : WebBuilder<Builder, WebexAuthWebViewFragment>() {

        private var email: String? = null
        private var onRemoveCallback: OnAsyncSetter<*>? = null

        override fun initClass(): Class<WebexAuthWebViewFragment> {
            return WebexAuthWebViewFragment::class.java
        }

        override fun build(): WebexAuthWebViewFragment {
            return super.build().apply {
                onRemoveCallback = this@Builder.onRemoveCallback
            }
        }

        fun onRemoveCallback(onRemoveCallback: OnAsyncSetter<*>?): Builder {
            this.onRemoveCallback = onRemoveCallback
            return this
        }
    }

    private fun initUrl(email: String?): String {
        var url = CarbonNetworkManager.getBaseUrl(CarbonApp.getInstance()) + ResourceHelper.getString(R.string.webex_login_web_app_url) +
                "?clientId=" + ResourceHelper.getString(R.string.webex_client_id) +
                "&appId=" + CarbonAppInfoHelper.getAppId() +
                "&providerType=webex" +
                "&platform=${"Android".lowercase(Locale.ROOT)}" +
                if (email != null) "&email=${Uri.encode(email)}"
                else ""
        return url
    }

    inner class WebexAuthWebAppInterface {

        @JavascriptInterface
        fun onTokenReceived(token: String) {
            val response: WebexUser = CarbonApp.getInstance()
                    .gsonInstance.fromJson(token, WebexUser::class.java)
            source.onNext(response)
            source.onComplete()
        }

        @JavascriptInterface
        fun onError(message: String) {
            source.onError(OnPurposeException(message))
        }
    }

    override fun onErrorState(errorText: String?) {
        super.onErrorState(errorText)
        source.onError(RuntimeException(errorText))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.addJavascriptInterface(WebexAuthWebAppInterface(), "Android")
    }

    /**
     * Runs the base removal first. When isUserCancelled is set, it then fails the source so a
     * pending Single ends with a cancel error. The remove callback runs whether or not the user
     * cancelled.
     */
    override fun removeWebViewFragment() {
        super.removeWebViewFragment()
        if (isUserCancelled)
            source.onError(RuntimeException("User has been cancelled"))
        onRemoveCallback?.onVoid()
    }

    /**
     * singleOrError succeeds only on exactly one user followed by completion. observeOn moves
     * results from the WebView's background thread to the main thread before the removal side
     * effects run. doOnError skips removal when cancelled, so a cancel error, which
     * removeWebViewFragment itself raises, does not trigger a second removal.
     */
    fun getWebexUser(email: String?): Single<WebexUser> {
        setUrl(initUrl(email))
        return source
                .toObservable()
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    if (!isUserCancelled)
                        removeWebViewFragment()
                }
                .doOnSuccess {
                    removeWebViewFragment()
                }
    }
}
