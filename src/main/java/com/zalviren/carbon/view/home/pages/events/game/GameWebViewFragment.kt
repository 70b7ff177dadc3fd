/*
 * Shows a gamification web page for one event component inside a toolbar web-view fragment. The
 * Builder copies an event id, name and component id onto the fragment it builds. onCreate builds
 * the page URL only when a session token exists and all three values differ from their -1
 * defaults; otherwise it shows a retry error. When the content is ready, the token is passed to
 * the page through JavaScript before the base content state runs.
 */
package com.zalviren.carbon.view.home.pages.events.game

import android.os.Bundle

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.GamificationHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import com.drarerex.frame.view.helper.WebViewFragment

class GameWebViewFragment : WebViewFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>() {
    /**
     * -1 and "-1" mark a value as not set, and initUrl checks all three fields against these
     * markers.
     */
    private var eventId = -1L
    private var eventName = "-1"
    private var componentId = -1L
    /**
     * Read once when the fragment object is constructed; it is empty when SessionManager has no
     * instance.
     */
    private var token = getToken()

    private fun getToken(): String {
        SessionManager.getInstance()?.let { safeSessionManager ->
            return safeSessionManager.token
        }
        return ""
    }

    private fun initUrl(): String {
        // Example: eventId 5, componentId 0 and eventName "quiz" pass. If any one is left at its
        // default, "-1" is returned and onCreate shows an error instead of loading.
        return if (eventId != -1L && componentId != -1L && eventName != "-1") {
            GamificationHelper.getGamificationPageUrl(eventId, eventName, componentId)
        } else {
            "-1"
        }
    }

    override fun onContentState() {
        // Hands the session token to the page before showing the content
        webView.evaluateJavascript("window.setToken(\"$token\");") {
            super.onContentState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty token skips URL building and takes the same error path as missing ids.
        val url = if (TextUtilsFrame.isNotEmpty(token)) initUrl() else "-1"
        if (url != "-1") {
            setUrl(url)
        } else {
            showSnackbarError(R.string.please_try_again)
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            // Each setter casts the restored value back to the field's own type, so the saved
            // value must keep that type.
            add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long
                }
            }))

            add(VariableHolder(eventName, object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    eventName = input as String
                }
            }))

            add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    componentId = input as Long
                }
            }))

            add(VariableHolder(token, object : OnAsyncSetter<Any> {
                override fun onObjectResult(input: Any) {
                    token = input as String
                }
            }))
        }
    }

    class Builder : WebViewFragment.WebBuilder<Builder, GameWebViewFragment>() {
        private var eventId = -1L
        private var eventName = "-1"
        private var componentId = -1L

        override fun initClass() = GameWebViewFragment::class.java

        override fun build(): GameWebViewFragment {
            return super.build().apply {
                // These are applied after super.build(), replacing the fragment's -1 defaults. The
                // token is not set here because the fragment reads it from SessionManager itself.
                this.eventId = this@Builder.eventId
                this.eventName = this@Builder.eventName
                this.componentId = this@Builder.componentId
            }
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun eventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }
    }
}
