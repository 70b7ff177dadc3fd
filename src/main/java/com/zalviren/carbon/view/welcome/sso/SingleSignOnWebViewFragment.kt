/*
 * Hosts a single sign-on web page and turns its JavaScript callbacks into one RxJava Single of
 * SSOUser. onCreate loads a URL built from the base URL and string resources. onViewCreated
 * exposes SingleSignOnWebAppInterface to the page under the name "Android". Token, error,
 * load-error and cancelled-removal events all feed one hot PublishProcessor, which getSSOUser
 * exposes. That Single must be subscribed before the page reports, or the event is lost. On
 * success, or on an error that is not a cancel, the fragment removes itself and runs the remove
 * callback.
 */
package com.zalviren.carbon.view.welcome.sso

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.SSOUser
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

class SingleSignOnWebViewFragment : WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    /**
     * Shared by the JavaScript callbacks, the error hooks and getSSOUser; a successful run carries
     * one user followed by completion.
     */
    private val source = PublishProcessor.create<SSOUser>()

    private var onRemoveCallback: OnAsyncSetter<*>? = null

    class Builder : WebBuilder<Builder, SingleSignOnWebViewFragment>() {

        private var onRemoveCallback: OnAsyncSetter<*>? = null

        override fun initClass(): Class<SingleSignOnWebViewFragment> {
            return SingleSignOnWebViewFragment::class.java
        }

        /**
         * Copies the builder's callback onto the fragment the base builder creates, so
         * removeWebViewFragment can invoke it later.
         */
        override fun build(): SingleSignOnWebViewFragment {
            return super.build().apply {
                onRemoveCallback = this@Builder.onRemoveCallback
            }
        }

        fun onRemoveCallback(onRemoveCallback: OnAsyncSetter<*>?): Builder {
            this.onRemoveCallback = onRemoveCallback
            return this
        }
    }

    /**
     * Joins the base URL, the redirect path and three query parameters in a fixed order:
     * base+path?apiKey=…&providerId=…&authDomain=…. The resource values are appended as stored,
     * without URL encoding.
     */
    private fun initUrl(): String {
        return CarbonNetworkManager.getBaseUrl(CarbonApp.getInstance()) + ResourceHelper.getString(R.string.sso_redirect_url) +
                "?apiKey=" + ResourceHelper.getString(R.string.sso_api_key) +
                "&providerId=" + ResourceHelper.getString(R.string.sso_provider_id) +
                "&authDomain=" + ResourceHelper.getString(R.string.sso_auth_domain)
    }

    inner class SingleSignOnWebAppInterface {

        /**
         * The page's script calls this as Android.onTokenReceived(json) on a WebView background
         * thread. It parses the JSON into SSOUser, then emits it and completes, so that
         * singleOrError in getSSOUser can succeed.
         */
        @JavascriptInterface
        fun onTokenReceived(token: String) {
            val response: SSOUser = CarbonApp.getInstance()
                .gsonInstance.fromJson(token, SSOUser::class.java)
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
        webView.addJavascriptInterface(SingleSignOnWebAppInterface(), "Android")
    }

    override fun removeWebViewFragment() {
        super.removeWebViewFragment()
        if (isUserCancelled)
            source.onError(RuntimeException("User has been cancelled"))
        onRemoveCallback?.onVoid()
    }

    fun getSSOUser(): Single<SSOUser> {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUrl(initUrl())
    }
}
