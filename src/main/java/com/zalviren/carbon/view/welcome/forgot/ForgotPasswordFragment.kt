/*
 * Shows a form where the user enters an email to request a password reset, and passes the address
 * to the injected presenter once it passes validation. initDagger injects presenterForgotPassword,
 * which initPresenter returns; onViewCreated then runs initView, which attaches a live validator,
 * an editor-action handler, a text watcher and a click handler to the same email field and button.
 * The keyboard action and the button both go through resetPassword, which validates the input
 * again before calling the presenter. An email given to the Builder is copied into the field when
 * the view is created.
 */
package com.zalviren.carbon.view.welcome.forgot

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.google.android.material.textfield.TextInputLayout
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameTextInputEditText
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

/**
 * The Forgot password page
 *
 */
class ForgotPasswordFragment : BaseToolbarFragment<ForgotPasswordFragmentView, ForgotPasswordFragmentPresenter>(),
    ForgotPasswordFragmentView {

    /**
     * Set only by Builder.build and written into the email field by initView; stays null when the
     * Builder's email() was not called.
     */
    private var email: String? = null

    @BindView(R.id.multi_state_Layout_forgot_password)
    lateinit var multiStateFrameLayoutForgotPassword: MultiStateFrameLayout

    /**
     * Filled by initDagger; reading it before injection makes the lateinit access throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterForgotPassword: ForgotPasswordFragmentPresenter

    /**
     * End icon passed to both the live validator and validateInputs for a valid email.
     */
    @DrawableRes
    private val checkMarkIcon = R.drawable.ic_check_round

    /**
     * Used only by validateInputs, where it is passed to InputLayoutErrorChecker with the error
     * message.
     */
    @DrawableRes
    private val errorIcon = R.drawable.ic_input_error

    override fun initPresenter(): ForgotPasswordFragmentPresenter? {
        return presenterForgotPassword
    }

    private fun initView() {
        //validate email
        requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.setValidator(object : OnAsyncGetter<Boolean, String> {
            // Besides returning validity, each call refreshes the reset button, so the button
            // follows the field as it is checked.
            override fun onGet(input: String) : Boolean {
                val valid = EmailChecker.check(input)
                // The button depends on the text being non-empty, not on validity: "abc" enables
                // it, and resetPassword then rejects it through validateInputs.
                validateResetPasswordButton()
                return valid
            }
        }, checkMarkIcon, requireView().findViewById(R.id.textInputLayoutEmail)!!)
        //reset password
        requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {

                // Both IME_ACTION_DONE and IME_ACTION_UNSPECIFIED submit; returning true consumes
                // the action, while other actions return false and keep their default handling.
                resetPassword()
                return@setOnEditorActionListener true
            }
            false
        }
        //clear error when user type
        requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.addTextChangedListener(object : SimpleTextWatcher() {
            // Each text change clears the layout's error and end icon, so the marks from the last
            // check do not stay on edited text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail)!!.error = null
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail)!!.endIconDrawable = null
            }
        })
        //set email if one was passed in
        requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.setText(email)
        //reset password button click
        requireView().findViewById<Button>(R.id.btnResetPassword)!!.setOnClickListener { resetPassword() }
        //nothing to load: the form shows at once
        onContentState()
    }

    /**
     * Calls the presenter only when validateInputs passes, hiding the keyboard first; the raw
     * field text is sent without trimming.
     */
    private fun resetPassword() {
        if (validateInputs()) {
            KeyboardUtils.hideKeyboard(baseActivity)
            presenterForgotPassword.executeResetPassword(requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.text.toString())
        }
    }

    /**
     * Validate UI inputs.
     *
     * @return True - if the user provided correct email, otherwise false.
     */
    private fun validateInputs(): Boolean {
        // Delegates to InputLayoutErrorChecker with the email layout, the error string, both icons
        // and an EmailChecker-based getter, and returns its result.
        return InputLayoutErrorChecker.check(requireView().findViewById(R.id.textInputLayoutEmail),
                ResourceHelper.getString(R.string.valid_email_error), checkMarkIcon, errorIcon,
                object : OnAsyncGetter<Boolean, String> {
                    override fun onGet(input: String): Boolean {
                        return EmailChecker.check(input)
                    }
                })
    }

    /**
     * Validate the reset password button
     * Disable the button if there is no text in email field
     * enable if there is any text
     */
    private fun validateResetPasswordButton() {
        // Enabled exactly when the field text is non-empty, so clearing the field disables the
        // button.
        requireView().findViewById<Button>(R.id.btnResetPassword)!!.isEnabled = TextUtilsFrame.isNotEmpty(requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!.text)
    }

    override fun initBaseView(): ForgotPasswordFragment? {
        return this
    }

    /**
     * Builds the welcome controller component from CarbonApp's app component and a new
     * WelcomeControllerModule, then injects this fragment to fill presenterForgotPassword.
     */
    override fun initDagger() {
        DaggerWelcomeControllerComponent.builder()
            .appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule())
            .build()
            .inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_forgot_password
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return multiStateFrameLayoutForgotPassword
    }

    /**
     * Also sets the toolbar navigation content description as a side effect before returning the
     * back-arrow icon.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    /**
     * Hides the keyboard once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(baseActivity)
    }

    /**
     * The navigation icon leads back through activityBackPress after the base handling.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    class Builder : BaseFragment.CoreBuilder<Builder, ForgotPasswordFragment>() {
        private var email: String? = null
        override fun initClass(): Class<ForgotPasswordFragment> {
            return ForgotPasswordFragment::class.java
        }

        fun email(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * super.build creates the instance; the email is then assigned directly to its field, null
         * if email() was not called.
         */
        override fun build(): ForgotPasswordFragment {
            val fragment = super.build()
            fragment.email = email
            return fragment
        }
    }
}
