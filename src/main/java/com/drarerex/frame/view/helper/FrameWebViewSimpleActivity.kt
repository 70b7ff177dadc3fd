/*
 * Shows an HTML page built by formatting R.string.html_template with a body string and a CSS
 * string, loaded with the app's asset folder as base URL. The Builder writes four extras: body,
 * CSS, orientation override and full-screen. initExtras reads these back with defaults equal to
 * the Builder's initial values. onActivityCreated sets up and loads the WebView. onDestroy clears
 * web data and then detaches and destroys the view before the base teardown.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import butterknife.BindView
import com.drarerex.frame.R
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

@StabilityInferred(parameters = 0)
class FrameWebViewSimpleActivity : SimpleToolbarActivity() {

    @BindView(R.id.wvSimpleWebView)
    lateinit var webView: WebView

    @BindView(R.id.imageBack)
    lateinit var imageBack: ImageView

    private var bodyData = ""

    private var cssData = ""

    private var overrideOrientation = true

    private var fullScreen = false

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // The defaults match the Builder's initial values, so a missing extra acts like an unset
        // builder field.
        bodyData = extras.getString("bodyData", "")
        cssData = extras.getString("cssData", "")
        overrideOrientation = extras.getBoolean("overrideOrientation", true)
        fullScreen = extras.getBoolean("fullScreen", false)
    }

    override fun initLayoutFlags() {
        super.initLayoutFlags()
        // The window is only changed when full screen was requested; otherwise its flags are left
        // as the base class set them.
        if (fullScreen) window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Passes the value from the extras through to the base class decision.
     */
    override fun isOverrideOrientation() = overrideOrientation

    override fun initLayoutId() = R.layout.activity_web_view_simple

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWebView(bodyData, cssData)
        imageBack.setOnClickListener { finishActivity() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only logs the new configuration after the base handling; the page is not reloaded here.
        Logger.log(TAG, "onConfigurationChanged() called with: newConfig = $newConfig")
    }

    @Synchronized
    private fun initWebView(bodyData: String, cssData: String) {
        val webSettings = webView.settings
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.log(
                    TAG,
                    "onPageFinished() called with: view = [" + view + "], url = [" + url + "]"
                )
                // Asks for a new layout pass so the view re-measures to the loaded content.
                webView.requestLayout()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
        webView.setBackgroundColor(ResourceHelper.getColor(R.color.web_view_background))
        // Relative references in the template resolve against the app's assets folder, and
        // bodyData and cssData fill the template's format arguments in that order.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            ResourceHelper.getString(R.string.html_template, bodyData, cssData),
            "text/html; charset=utf-8",
            "UTF-8",
            null
        )
    }

    private fun destroyWebView() {
        // Teardown errors are logged instead of thrown, so onDestroy always continues.
        try {
            clearWebView()
            val webViewParent: ViewParent? = webView.parent
            // Only a view that is still attached is removed and destroyed; a detached one is only
            // cleared.
            if (webViewParent is ViewGroup) {
                webViewParent.removeView(webView)
                webView.removeAllViews()
                webView.destroy()
            }
        } catch (exception: Exception) {
            Logger.e(TAG, "destroyWebView: ", exception)
        }
    }

    private fun clearWebView() {
        val webCookie = CookieManager.getInstance()
        // CookieManager is process-wide, so this removes cookies for every WebView in the app;
        // flush writes the removal to storage.
        webCookie.removeAllCookies(null)
        webCookie.flush()
        // Passing true also deletes the disk cache, not only the in-memory one.
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
        webView.loadUrl("")
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy.
        destroyWebView()
        super.onDestroy()
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseActivity.CoreBuilder<Builder, FrameWebViewSimpleActivity>() {
        private var bodyData = ""

        private var cssData = ""

        private var overrideOrientation = true

        private var fullScreen = false

        override fun initClass(): Class<FrameWebViewSimpleActivity> {
            return FrameWebViewSimpleActivity::class.java
        }

        fun setBodyData(bodyData: String) = apply {
            this.bodyData = bodyData
        }

        fun setCssData(cssData: String) = apply {
            this.cssData = cssData
        }

        fun setOverrideOrientation(overrideOrientation: Boolean) = apply {
            this.overrideOrientation = overrideOrientation
        }

        fun setFullScreen(fullScreen: Boolean) = apply {
            this.fullScreen = fullScreen
        }

        override fun addExtras(extras: Intent): Intent {
            val extrasResult = super.addExtras(extras)
            // Adds FLAG_ACTIVITY_NEW_TASK so the activity can be started from a non-activity
            // context.
            extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Each key must match the one read in initExtras.
            extrasResult.putExtra("bodyData", bodyData)
            extrasResult.putExtra("cssData", cssData)
            extrasResult.putExtra("overrideOrientation", overrideOrientation)
            extrasResult.putExtra("fullScreen", fullScreen)
            return extrasResult
        }
    }
}
