/*
 * Drives the password step of the welcome flow in either sign-up or log-in mode. Builder writes
 * the mode and email into both the fragment's fields and its arguments, and onViewCreated reads
 * them back before it sets up the views. In sign-up mode a repeat field is shown and checked; in
 * log-in mode a forgot-password link is shown and the keyboard's Done action submits. Validators
 * re-evaluate the Next button's enabled state. On submit, validateInputs runs the
 * InputLayoutErrorChecker checks, and only if they pass are the email and password text handed to
 * the injected presenter's executeFirebase.
 */
package com.zalviren.carbon.view.welcome.password

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.makeInvisible
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameTextInputEditText
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

class PasswordFragment : BaseToolbarFragment<PasswordFragmentView, PasswordFragmentPresenter>(),
    PasswordFragmentView {

    /**
     * Set by Builder.build, before the view exists, and restored from the arguments in
     * onViewCreated. May stay null if Builder.email was never called.
     */
    private var email: String? = null
    /**
     * False by default, so a fragment built without calling Builder.isSignUp opens in log-in mode.
     */
    private var isSignUp = false

    /**
     * initPresenter returns this, so it must only be called after initDagger has injected it,
     * otherwise the lateinit read throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterPassword: PasswordFragmentPresenter

    /**
     * Shown on a field that passes; it goes to both field validators and to
     * InputLayoutErrorChecker, while errorIcon is used only by validateInput.
     */
    @DrawableRes
    private val checkMarkIcon = R.drawable.ic_check_round

    @DrawableRes
    private val errorIcon = R.drawable.ic_input_error

    override fun initPresenter(): PasswordFragmentPresenter {
        return presenterPassword
    }

    override fun initDagger() {
        DaggerWelcomeControllerComponent.builder()
            .appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule())
            .build()
            .inject(this)
    }

    override fun initBaseView(): PasswordFragment {
        return this
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_password
    }

    /**
     * Sets the toolbar's content description as a side effect, so toolbar must already exist when
     * this is called.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String? {
        return ""
    }

    /**
     * Hides the keyboard opened by initPasswordInput before going back, so it is not left up over
     * the previous screen.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()
        KeyboardUtils.hideKeyboard(
            baseActivity
        )
        activityBackPress()
    }

    /**
     * True only when password is non-empty and both strings match character by character. For
     * example, "abc123" against "abc124" fails at index 5, and "" against "" is false because of
     * the emptiness check.
     */
    private fun comparePasswords(password: String, repeatPassword: String): Boolean {
        // The length check also keeps repeatPassword[i] from going past the end of the shorter
        // string inside the loop.
        var result = password.isNotEmpty() && password.length == repeatPassword.length
        for (i in password.indices) {
            if (!result) {
                break
            }
            val character: Char = password[i]
            if (repeatPassword[i] != character) {
                result = false
                break
            }
        }
        return result
    }

    /**
     * Validate inputs and submit the credentials
     */
    private fun executeContinue(isSignUp: Boolean) {
        KeyboardUtils.hideKeyboard(
            baseActivity
        )
        if (validateInputs()) {
            // Read at submit time, so any edits the user made to the prefilled email are the ones
            // that get sent.
            val email = requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!
                .text.toString()
            val password =
                requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
                    .text.toString()
            presenterPassword.executeFirebase(email, password, isSignUp)
        }
    }

    /**
     * Go to Forgot Password View
     */
    private fun goToForgotPassword() {
        // Passes the current email text along so the forgot-password screen starts with it filled
        // in.
        val email = requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!
            .text.toString()
        addFragmentToParent(
            R.id.frameWelcomeOuter,
            ForgotPasswordFragment.Builder().email(email).build()
        )
    }

    /**
     * Init email input
     */
    private fun initEmailInput() {
        val email = requireView().findViewById<FrameTextInputEditText>(R.id.textInputEmail)!!
        // Runs after initPasswordInput in onViewCreated, using the email restored from the
        // arguments or from Builder.
        email.setText(this.email)
    }

    /**
     * Login view label
     */
    private fun initLoginView() {
        val description = getString(R.string.log_in)
        requireView().findViewById<TextView>(R.id.textDescription)!!.text = description
        val hint = getString(R.string.password_hint)
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.hint = hint

        val textInputRepeatPassword =
            requireView().findViewById<FrameTextInputEditText>(R.id.textInputRepeatPassword)!!
        textInputRepeatPassword.hide()
        val textInputLayoutRepeatPassword =
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!
        textInputLayoutRepeatPassword.hide()
        val textForgotPassword = requireView().findViewById<TextView>(R.id.textForgotPassword)!!
        textForgotPassword.show()
        textForgotPassword.setOnClickListener {
            goToForgotPassword()
        }
        val btnNext = requireView().findViewById<Button>(R.id.btnNext)!!
        btnNext.text = description
        btnNext.setOnClickListener {
            executeContinue(false)
        }
        val textInputPassword =
            requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
        // Makes the soft keyboard show a Done action on the password field.
        textInputPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        textInputPassword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                executeContinue(false)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * The validator accepts six or more characters, so "abc12" fails and "abc123" passes, and each
     * call also refreshes the Next button.
     */
    private fun initPasswordInput() {
        val textInputPassword =
            requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
        textInputPassword.setValidator(
            object : OnAsyncGetter<Boolean, String> {
                override fun onGet(input: String): Boolean {
                    val result = input.length >= 6
                    validateNextButton()
                    return result
                }
            },
            checkMarkIcon,
            requireView().findViewById(R.id.textInputLayoutPassword)!!
        )
        // Clears the check mark and error as soon as the text changes, so a result from earlier
        // text does not stay visible.
        textInputPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.endIconDrawable =
                    null
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.error =
                    null
            }
        })
        KeyboardUtils.showKeyboard(baseActivity, textInputPassword)
    }

    /**
     * Installed only from initSignUpView; it accepts the repeat text only when it equals the
     * current password exactly.
     */
    private fun initRepeatPasswordInput() {
        val textInputRepeatPassword =
            requireView().findViewById<FrameTextInputEditText>(R.id.textInputRepeatPassword)!!
        textInputRepeatPassword.setValidator(
            object : OnAsyncGetter<Boolean, String> {
                override fun onGet(input: String): Boolean {
                    val password =
                        requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
                            .text.toString()
                    // Unlike comparePasswords, two empty strings count as a match here.
                    val result = input == password
                    validateNextButton()
                    return result
                }
            },
            checkMarkIcon,
            requireView().findViewById(R.id.textInputLayoutRepeatPassword)!!
        )
        textInputRepeatPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!.endIconDrawable =
                    null
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!.error =
                    null
            }
        })
    }

    /**
     * Signup view label
     */
    private fun initSignUpView() {
        val description = getString(R.string.sign_up)
        requireView().findViewById<TextView>(R.id.textDescription)!!.text = description
        val hint = getString(R.string.create_password_hint)
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.hint = hint
        val textInputRepeatPassword =
            requireView().findViewById<FrameTextInputEditText>(R.id.textInputRepeatPassword)!!
        textInputRepeatPassword.show()
        val textInputLayoutRepeatPassword =
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!
        textInputLayoutRepeatPassword.show()
        // Must run after the repeat widgets are shown, because it attaches the validator to them.
        initRepeatPasswordInput()
        val textForgotPassword = requireView().findViewById<TextView>(R.id.textForgotPassword)!!
        textForgotPassword.makeInvisible()
        val btnNext = requireView().findViewById<Button>(R.id.btnNext)!!
        btnNext.text = description
        btnNext.setOnClickListener {
            executeContinue(true)
        }
    }

    /**
     * Wraps the lambda in an OnAsyncGetter so InputLayoutErrorChecker can apply the given message
     * and the check-mark or error icon to inputLayout; it returns that checker's verdict.
     */
    private fun validateInput(
        inputLayout: TextInputLayout,
        errorMessage: String,
        validation: (String) -> Boolean
    ): Boolean {
        return InputLayoutErrorChecker.validate(
            inputLayout,
            errorMessage,
            checkMarkIcon,
            errorIcon,
            object : OnAsyncGetter<Boolean, String> {
                override fun onGet(input: String): Boolean {
                    return validation(input)
                }
            })
    }

    /**
     * Validate input
     */
    private fun validateInputs(): Boolean {
        // Both layouts are reset first, so icons and errors reflect only this run and a stale
        // repeat error cannot outlive a log-in submit.
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.error = null
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutPassword)!!.endIconDrawable =
            null
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!.error = null
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutRepeatPassword)!!.endIconDrawable =
            null
        val errorMessage =
            ResourceHelper.getFormattedString(
                R.string.valid_password_length_error,
                6
            )

        // Uses the same six-character minimum as the password field's validator and as the number
        // placed in the error message.
        var isValid =
            validateInput(requireView().findViewById(R.id.textInputLayoutPassword)!!, errorMessage) {
                it.length >= 6
            }

        // The repeat password is only checked once the password itself is valid
        if (isSignUp && isValid) {
            val repeatErrorMessage =
                ResourceHelper.getString(R.string.passwords_do_not_match)
            isValid =
                validateInput(
                    requireView().findViewById(R.id.textInputLayoutRepeatPassword)!!,
                    repeatErrorMessage
                ) {
                    // Compares against the live password text, so a password edited after the
                    // repeat was typed causes a mismatch.
                    it == requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!.text.toString()
                }
        }
        return isValid
    }

    /**
     * Enabled/Disabled next button based signUp
     */
    private fun validateNextButton() {
        // In sign-up mode there is no length check here, so "abc" typed twice enables Next and
        // validateInputs then rejects it. In log-in mode, any non-empty password enables Next.
        requireView().findViewById<Button>(R.id.btnNext)!!.isEnabled =
            if (isSignUp) {
                comparePasswords(
                    requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
                        .text.toString(),
                    requireView().findViewById<FrameTextInputEditText>(R.id.textInputRepeatPassword)!!
                        .text.toString()
                )
            } else {
                TextUtilsFrame.isNotEmpty(
                    requireView().findViewById<FrameTextInputEditText>(R.id.textInputPassword)!!
                        .text
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments survive recreation of the fragment, while the fields only hold what Builder
        // set on this instance; each value falls back to the field when its key is absent.
        arguments?.let {
            isSignUp = it.getBoolean(ARG_IS_SIGN_UP, isSignUp)
            email = it.getString(ARG_EMAIL) ?: email
        }
        // The mode setup runs before initPasswordInput, so in sign-up mode the repeat validator is
        // already in place when the password field's validator and keyboard are set up.
        if (isSignUp) {
            initSignUpView()
        } else {
            initLoginView()
        }
        EventHelper.initAppNameForWelcome(
            requireView().findViewById(R.id.textAppName)!!
        )
        EventHelper.initAppLogoForWelcome(
            baseActivity,
            requireView().findViewById(R.id.imageAppLogo)!!
        )
        initPasswordInput()
        initEmailInput()
    }

    /**
     * Argument keys, shared only between Builder.build and onViewCreated.
     */
    private companion object {
        const val ARG_IS_SIGN_UP = "password_is_sign_up"
        const val ARG_EMAIL = "password_email"
    }

    /**
     * Calling email and isSignUp is optional; without them, build produces a log-in fragment with
     * a null email.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PasswordFragment>() {
        private var email: String? = null
        private var isSignUp = false

        override fun initClass(): Class<PasswordFragment> {
            return PasswordFragment::class.java
        }

        override fun build(): PasswordFragment {
            val fragment = super.build() as PasswordFragment
            fragment.isSignUp = isSignUp
            fragment.email = email
            // Keeps any arguments CoreBuilder already put on the fragment and only adds these two
            // keys.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean(ARG_IS_SIGN_UP, isSignUp)
            args.putString(ARG_EMAIL, email)
            fragment.arguments = args
            return fragment
        }

        fun isSignUp(isSignUp: Boolean): Builder {
            this.isSignUp = isSignUp
            return this
        }

        fun email(email: String): Builder {
            this.email = email
            return this
        }
    }
}
