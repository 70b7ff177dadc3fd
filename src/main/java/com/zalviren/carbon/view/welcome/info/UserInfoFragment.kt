/*
 * Collects a user's profile (names, title, company, bio, city and avatar) and hands it to the
 * presenter either as an update or as the next step of a sign-up, chosen by formMode.
 * onViewCreated calls initView, which sets the button label and wires the listeners; in sign-up
 * mode it also builds the clickable terms text. validateButton runs on each name edit and checkbox
 * toggle, and again on click, to gate the button. Location and photo values live in fields filled
 * by fillUserInfo, the Places result in onActivityResult, and setPhotoUrl; executeAction copies
 * them into a new User. formMode and providerInfo come from Builder and are restored through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.dagger.controller.welcome.DaggerWelcomeControllerComponent
import com.zalviren.carbon.dagger.controller.welcome.WelcomeControllerModule
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.view.splash.SplashScreenActivity
import com.bumptech.glide.request.RequestOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputEditText
import com.drarerex.frame.extension.hide
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.builder.BottomSheetBuilder
import com.drarerex.frame.provider.helper.FrameLinkMovementMethod
import com.drarerex.frame.provider.helper.PlacesHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.FrameDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_user_info.*

class UserInfoFragment : BaseToolbarFragment<UserInfoFragmentView, UserInfoFragmentPresenter>(), UserInfoFragmentView {
    @Inject
    lateinit var openUriProvider: OpenUriProvider

    @Inject
    lateinit var presenterUserInfo: UserInfoFragmentPresenter

    @BindView(R.id.multiStateFrameLayoutUserInfo)
    lateinit var multiStateFrameLayoutUserInfo: MultiStateFrameLayout

    // Read only on the sign-up path of executeAction, where it is force-unwrapped, so sign-up mode
    // needs a Builder that set it.
    private var providerInfo: ProviderInfo? = null
    // 1 selects the sign-up flow; any other value, including null, selects the update flow.
    private var formMode: Int? = null
    // Kept so showUploadingDialog can dismiss an earlier dialog before creating another; it is
    // nulled again on dismiss.
    private var uploadingDialog: FrameDialog? = null
    // Written only by setPhotoUrl and sent as pictureUrl as-is, even when null or empty.
    private var photoUrl: String? = null
    // locationId and locationAddress are always assigned together, from fillUserInfo or a Places
    // pick; executeAction submits these fields, not the location text box.
    private var locationId: String? = null
    private var locationAddress: String? = null


    override fun initPresenter(): UserInfoFragmentPresenter {
        // Returns the Dagger-injected field, so initDagger must already have run when this is
        // called.
        return presenterUserInfo
    }

    private fun executeAction() {
        // Title, company and bio are submitted exactly as typed; only the two name fields are
        // checked, by validateButton before this runs.
        val title = textInputTitle.text.toString()
        val company = textInputCompany.text.toString()

        val newUser = User()
        newUser.firstName = textInputFirstName.text.toString()
        newUser.lastName = textInputLastName.text.toString()
        newUser.bio = textInputBio.text.toString()
        newUser.title = title
        newUser.company = company
        newUser.placeAddress = locationAddress
        newUser.placeId = locationId
        newUser.pictureUrl = photoUrl

        // form mode 1 is the sign-up flow
        if (formMode != 1) {
            presenter.update(newUser)
        } else {
            // On the sign-up path a null providerInfo makes this line throw.
            presenter.continueSignUp(newUser, providerInfo!!)
        }
    }

    private fun initView() {
        val buttonTitleRes: String
        if (formMode != 1) {
            // Update mode hides the terms UI and evaluates the button once against whatever text
            // is already present.
            checkboxTerms.hide()
            textSpannableTerms.hide()
            validateButton()

            buttonTitleRes = ResourceHelper.getStringById(R.string.update)
        } else {
            // In sign-up mode the button is not evaluated here, so it stays enabled until the
            // first name edit or checkbox toggle; the click handler still validates.
            initTermsAndConditions()

            buttonTitleRes = ResourceHelper.getStringById(R.string.welcome_continue)
        }
        btnNext.text = buttonTitleRes
        btnNext.setOnClickListener {
            // Validation is repeated at click time; if it fails, a snackbar is shown and nothing
            // is submitted.
            if (validateButton()) {
                executeAction()
            } else {
                dialogManager.showSnackbar(ResourceHelper.getStringById(R.string.info_next_error))
            }
        }

        initInputFields()

        imageAvatar.setOnClickListener { showImageDialog() }
    }

    private fun initInputFields() {
        // Each change in either name field re-evaluates whether the button is enabled.
        textInputFirstName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateButton()
            }
        })

        textInputLastName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                validateButton()
            }
        })

        // Tapping the location field opens the Places picker; its text is replaced only from the
        // picker result in onActivityResult.
        textInputLocation.setOnClickListener {
            pickLocation()
        }

    }

    private fun initTermsAndConditions() {
        val textSpannableTerms = textSpannableTerms
        val termsOfService = ResourceHelper.getStringById(R.string.terms_of_service)
        val privacyPolicy = ResourceHelper.getStringById(R.string.privacy_policy)
        setTermsTextPartialClickable(textSpannableTerms, termsOfService, privacyPolicy)

        // In sign-up mode the button also requires this box to be checked, so every toggle
        // re-evaluates it.
        checkboxTerms.setOnCheckedChangeListener { _, _ -> validateButton() }
    }

    private fun pickLocation() {
        // The result comes back through onActivityResult, which recognises it with
        // PlacesHelper.isAutocompleteRequest; only ID, NAME and ADDRESS are requested, and
        // suggestions are limited to cities.
        KeyboardUtils.hideKeyboard(activity)

        val activity = activity as FragmentActivity
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)

        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
            .setTypeFilter(TypeFilter.CITIES)
        PlacesHelper.launchAutocomplete(activity, intent)
    }

    // Links the first occurrence of each title in the acceptance text to its URL resource. If the
    // custom-terms flag is on and both custom URLs are non-empty, a second copy of the acceptance
    // text is appended, with one string replaced by the custom or default app name. The second
    // occurrences are then linked to the custom URLs. Searching from the first match plus one
    // skips that match: if the terms title starts at index 20, the search begins at 21.
    private fun setTermsTextPartialClickable(textView: TextView, termsOfService: String, privacyPolicy: String) {
        val fullAcceptanceText = ResourceHelper.getStringById(R.string.terms_full_acceptance_text)
        val spannableBuilder = SpannableStringBuilder(fullAcceptanceText)

        val termsOfServiceStart = setSpan(spannableBuilder, termsOfService, R.string.terms_of_service_url)
        val privacyPolicyStart = setSpan(spannableBuilder, privacyPolicy, R.string.privacy_policy_url)

        if (ResourceHelper.getBoolean(R.bool.is_custom_privacy_terms)) {
            val termsOfServiceUrlCustom = R.string.terms_of_service_url_custom
            val privacyPolicyUrlCustom = R.string.privacy_policy_url_custom
            val urlTerms = ResourceHelper.getStringById(termsOfServiceUrlCustom)
            val urlPrivacy = ResourceHelper.getStringById(privacyPolicyUrlCustom)
            if (TextUtilsFrame.isNotEmpty(urlTerms) && TextUtilsFrame.isNotEmpty(urlPrivacy)) {
                var appNameCustom: String? = ResourceHelper.getStringById(R.string.custom_privacy_app_name)
                spannableBuilder.append(".").append(" ")
                val replaceText = ResourceHelper.getStringById(R.string.name_socio)
                // The custom app name is used only when non-empty; otherwise the app_name resource
                // is used.
                val replaceWith = if (TextUtilsFrame.isNotEmpty(appNameCustom)) appNameCustom!! else ResourceHelper.getStringById(R.string.app_name)
                spannableBuilder.append(fullAcceptanceText.replace(replaceText, replaceWith))

                setSpanFrom(spannableBuilder, termsOfService, spannableBuilder.indexOf(termsOfService, termsOfServiceStart + 1), termsOfServiceUrlCustom)
                setSpanFrom(spannableBuilder, privacyPolicy, spannableBuilder.indexOf(privacyPolicy, privacyPolicyStart + 1), privacyPolicyUrlCustom)
            }
            // This trailing text depends only on the custom flag, not on whether the custom URLs
            // were present.
            val customLast = ResourceHelper.getStringById(R.string.terms_custom_last)
            if (TextUtilsFrame.isNotEmpty(customLast)) {
                spannableBuilder.append(".").append(" ").append(customLast)
            }
        }

        // A link movement method routes taps to the ClickableSpans, and the transparent highlight
        // hides the pressed-state background.
        textView.movementMethod = FrameLinkMovementMethod.getInstance()
        textView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
        textView.highlightColor = ResourceHelper.getColor(android.R.color.transparent)
    }

    // Returns the index of the first match, or -1 when the substring is absent, in which case no
    // span is set; the caller uses the result as its later search origin.
    private fun setSpan(builder: SpannableStringBuilder, substring: String, @StringRes clickUrlId: Int): Int {
        val start = builder.toString().indexOf(substring)
        if (start > -1) {
            builder.setSpan(TermsClickableSpan(clickUrlId), start,
                start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return start
    }

    // Same as setSpan, but the search starts at from; String.indexOf treats a negative from as 0.
    private fun setSpanFrom(builder: SpannableStringBuilder, substring: String, from: Int, @StringRes clickUrlId: Int) {
        val start = builder.toString().indexOf(substring, from)
        if (start > -1) {
            builder.setSpan(TermsClickableSpan(clickUrlId), start,
                start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun showImageDialog() {
        // The first three items each delegate to the presenter; the last item, cancel, has no
        // click listener and only gets a red text colour.
        dialogManager.showBottomSheetDialog(
            BottomSheetBuilder()
                .setItemTitle(R.string.info_take_profile_photo)
                .setItemClickListener({ presenter.takePhoto() }).addItem()
                .setItemTitle(R.string.info_choose_from_library)
                .setItemClickListener({ presenter.chooseFromLibrary() }).addItem()
                .setItemTitle(R.string.info_retrieve_from_linkedin)
                .setItemClickListener({ presenter.retrieveFromLinkedIn() }).addItem()
                .setItemTitle(R.string.cancel)
                .setItemTextColor(android.R.color.holo_red_light)
                .addItem())
    }

    private fun validateButton(): Boolean {
        // Both trimmed-free name strings must pass TextUtilsFrame.isValid, and in sign-up mode the
        // terms box must be checked; the button's enabled state is set and the same value is
        // returned.
        fun String.isValid() = TextUtilsFrame.isValid(this)

        val firstName = textInputFirstName.text.toString()
        val lastName = textInputLastName.text.toString()

        // the terms checkbox only counts in the sign-up flow
        val enabled = if (formMode != 1) {
            firstName.isValid() && lastName.isValid()
        } else {
            val isAgree = checkboxTerms.isChecked
            firstName.isValid() && lastName.isValid() && isAgree
        }

        btnNext.isEnabled = enabled
        return enabled
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_user_info
    }

    override fun initDagger() {
        DaggerWelcomeControllerComponent.builder().appComponent(CarbonApp.getInstance().appComponent)
            .welcomeControllerModule(WelcomeControllerModule())
            .build()
            .inject(this)
    }
    override fun initBaseView() = this

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return multiStateFrameLayoutUserInfo
    }

    // Each holder pairs the current value with a setter that casts the restored value back; the
    // nullable casts let an unset value come back as null.
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(formMode, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { formMode = input as Int? } }))
        add(VariableHolder(providerInfo, object : OnAsyncSetter<Any?> { override fun onObjectResult(input: Any?) { providerInfo = input as ProviderInfo? } }))
    }

    override fun initNavigationIconRes(): Int {
        // Sets the accessibility label together with the back icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    override fun fillUserInfo(user: User?) {
        // A null user leaves the form untouched. Otherwise, missing text values show as empty, and
        // the stored location is kept so that resubmitting does not require picking it again.
        if(user!=null){
            locationId = user.placeId
            locationAddress = user.placeAddress

            textInputFirstName.setText(user.firstName?:"")
            textInputLastName.setText(user.lastName?:"")
            textInputTitle.setText(user.title?:"")
            textInputCompany.setText(user.company?:"")
            textInputBio.setText(user.bio?:"")
            textInputLocation.setText(locationAddress?:"")

            setPhotoUrl(user.pictureUrl)
        }
    }

    override fun showUploadingDialog(message: String?) {
        // Switches to the content state first, then drops any previous dialog so that only one is
        // referenced; the message is set only when non-empty.
        onContentState()
        dismissUploadingDialog()
        uploadingDialog = dialogManager.createProgressDialog(baseActivity)
        if (TextUtilsFrame.isNotEmpty(message)) {
            uploadingDialog?.setMessage(message)
        }
        uploadingDialog?.show()
    }

    override fun dismissUploadingDialog() {
        // Does nothing when no dialog is showing; clearing the field lets the next call create a
        // fresh one.
        uploadingDialog?.let {
            it.dismiss()
           uploadingDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun goToSplash() {
        SplashScreenActivity.Builder().clearTask(true).start(context)
    }

    override fun onDestroyView() {
        // Hides the keyboard before the view is torn down.
        KeyboardUtils.hideKeyboard(activity)
        super.onDestroyView()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun goBack() {
        // The presenter's back request takes the same path as the toolbar arrow: the base handler
        // first, then activityBackPress.
        onNavigationClick()
    }

    override fun setPhotoUrl(url:String?) {
        // photoUrl is always updated, but the image loads only for a non-empty URL, so an empty
        // URL clears the submitted value while the old avatar stays on screen.
        photoUrl = url
        if (TextUtilsFrame.isNotEmpty(url)) {
            GlideProvider.loadImage(context, url, imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar))
        }
    }

    // Autocomplete results update the location only when they carry a non-empty address;
    // place-details results just show a toast; all other request codes go to the presenter. Null
    // data yields no place.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KeyboardUtils.hideKeyboard(activity)
        if (PlacesHelper.isAutocompleteRequest(requestCode)) {
            val place: Place? = if (data != null) PlacesHelper.getAutocompleteResult(requestCode, resultCode, data) else null
            place?.let {
                val address = it.address
                if (TextUtilsFrame.isNotEmpty(address)) {
                    locationId = it.id
                    locationAddress = address

                    textInputLocation.setText(locationAddress)
                }
            }
        } else if (PlacesHelper.isPlaceDetailsRequest(requestCode)) {
            val place: Place? = if (data != null) PlacesHelper.getPlaceDetailsResult(requestCode, resultCode, data) else null
            if (place != null) {
                Toast.makeText(context, "You selected the place: " + place.name, Toast.LENGTH_SHORT).show()
            }
        }
        else {
            presenter.onActivityResult(requestCode, resultCode,data)
        }
    }

    // Resolves its URL string from the resource id at tap time and hides the keyboard before
    // opening it; link colour and underline are forced when drawn.
    private inner class TermsClickableSpan(@StringRes private val clickUrlId: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            KeyboardUtils.hideKeyboard(activity)
            openUriProvider.openUri(ResourceHelper.getStringById(clickUrlId))
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }
    }

    // Carries formMode and providerInfo to the fragment, since they are plain fields rather than
    // arguments.
    class Builder : BaseFragment.CoreBuilder<Builder, UserInfoFragment>() {
        private var providerInfo: ProviderInfo? = null
        private var formMode: Int? = null


        fun providerInfo(providerInfo: ProviderInfo): Builder {
            this.providerInfo = providerInfo
            return this
        }

        fun formMode(formMode: Int): Builder {
            this.formMode = formMode
            return this
        }


        override fun initClass(): Class<UserInfoFragment> {
            // Tells the base builder which fragment class to instantiate.
            return UserInfoFragment::class.java
        }

        /**
         * Fields are set on the built instance after super.build(), and kept through recreation
         * by willSaveVariables. A formMode left unset is treated as the update flow.
         */
        override fun build(): UserInfoFragment {
            val baseFragment = super.build()
            baseFragment.providerInfo = providerInfo
            baseFragment.formMode = formMode
            return baseFragment
        }
    }


}
