/*
 * Wraps a WebView in a FrameLayout and routes every link the page tries to open through one
 * settable callback. loadDescription feeds the view HTML text, and when no callback is set the
 * WebView loads links itself.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * Shows an HTML description in a WebView. Links the callback reports as handled are not loaded
 * in the view.
 */
class DescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OverrideWebViewUrlCallback {
        fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    }

    private val webOverview: WebView = WebView(context)
    private var overrideWebViewUrlCallback: OverrideWebViewUrlCallback? = null

    init {
        webOverview.isVerticalScrollBarEnabled = false
        // Color 0 is fully transparent, so the container's background shows through the page.
        webOverview.setBackgroundColor(0)
        webOverview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load the URL. The callback is read at each
                // navigation, so a callback set later still takes effect.
                return overrideWebViewUrlCallback?.shouldOverrideUrlLoading(view, request.url.toString()) ?: false
            }

            // The deprecated string form is also overridden and forwards to the same callback, so
            // links are routed whichever form the WebView calls.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return overrideWebViewUrlCallback?.shouldOverrideUrlLoading(view, url) ?: false
            }
        }
        addView(webOverview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setWebOverviewLayoutParams(layoutParams: LayoutParams) {
        webOverview.layoutParams = layoutParams
    }

    fun setOverrideWebViewUrlCallback(callback: OverrideWebViewUrlCallback?) {
        overrideWebViewUrlCallback = callback
    }

    /**
     * Loads the description, an HTML fragment, into the view.
     */
    fun loadDescription(description: String?) {
        // A null description is loaded as an empty string, which clears what was shown before.
        webOverview.loadDataWithBaseURL(null, description ?: "", "text/html", "UTF-8", null)
    }
}
