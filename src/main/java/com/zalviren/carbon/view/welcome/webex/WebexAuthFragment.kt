/*
 * Presents the Webex sign-in flow in a dialog and exposes its result. The nested web view fragment
 * is built together with the dialog and placed into the dialog's frame once the view exists.
 * getWebexUser passes its email to that fragment, and the Builder shows the dialog over whichever
 * activity is current.
 */
package com.zalviren.carbon.view.welcome.webex

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.WebexUser
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.reactivex.rxjava3.core.Single

/**
 * Full-screen dialog that nests the Webex web view fragment and dismisses itself when the nested
 * fragment is removed.
 */
class WebexAuthFragment : SimpleDialogFragment() {

    /**
     * Built once per dialog instance, so getWebexUser and the nested frame always refer to the
     * same fragment. Its remove callback is the only place in this class that calls dismiss.
     */
    private val webexAuthWebViewFragment: WebexAuthWebViewFragment = WebexAuthWebViewFragment.Builder()
            .isInsider(true)
            .isAnimationActive(false)
            .onRemoveCallback(object : OnAsyncSetter<Any> {
                override fun onVoid() {
                    dismiss()
                }
            })
            .build()

    class Builder : BaseDialogFragment.CoreBuilder<Builder, WebexAuthFragment>() {
        override fun initClass(): Class<WebexAuthFragment> {
            return WebexAuthFragment::class.java
        }

        /**
         * Shows the dialog over the activity the user sees.
         */
        fun show(): WebexAuthFragment {
            // currentActivity!! throws when no activity is current, so show needs an activity in
            // front.
            return show(FrameActivityManager.getInstance().currentActivity!!.supportFragmentManager,
                    WebexAuthFragment::class.java.simpleName)
        }
    }

    fun getWebexUser(email: String?): Single<WebexUser> {
        // The email, which may be null, goes unchanged to the nested fragment, and its Single is
        // returned as is.
        return webexAuthWebViewFragment.getWebexUser(email)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_webex_dialog
    }

    @StyleRes
    override fun initDialogStyle(): Int {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested fragment goes into frame_webex_nest only after the dialog's view is created,
        // because that frame is part of this view.
        replaceFragment(R.id.frame_webex_nest, webexAuthWebViewFragment)
    }
}
