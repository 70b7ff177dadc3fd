/*
 * A toolbar screen holding the stream player's caption and speech settings. The Builder sets which
 * rows show and each switch's starting state, and toggling a switch stores the new value and
 * passes it to the presenter. Tapping a language opens PlayerLanguageListFragment in the outer
 * frame, and each change of the child back stack reads both language names again. The four flags
 * survive recreation through willSaveVariables, but the sub-component and stream item do not, so
 * initDagger then builds a new sub-component.
 */
package com.zalviren.carbon.view.amazon.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import javax.inject.Inject

/**
 * Caption and speech switches of the player, each shown only when the stream offers it, with the
 * language of each opening the language list.
 */
class PlayerSettingsToolbarFragment :
    BaseToolbarFragment<PlayerSettingsToolbarView, PlayerSettingsToolbarPresenter>(),
    PlayerSettingsToolbarView {

    /**
     * Filled by inject in initDagger and handed to the base class through initPresenter.
     */
    @Inject
    internal lateinit var presenterPlayerSettings: PlayerSettingsToolbarPresenter

    /**
     * Active decides whether a row shows at all and enabled whether its switch is on; all four
     * start false unless the Builder or saved state sets them.
     */
    private var isClosedCaptionsActive = false
    private var isClosedCaptionsEnabled = false
    private var isTtsActive = false
    private var isTtsEnabled = false
    /**
     * Shared with the language list so both use the same sub-component; it is not saved, so after
     * recreation it is null until initDagger builds one.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
    /**
     * Passed on to the language list; it is not saved, so it is null after recreation.
     */
    private var streamItem: StreamItem? = null

    override fun initPresenter(): PlayerSettingsToolbarPresenter = presenterPlayerSettings

    override fun initBaseView(): PlayerSettingsToolbarView = this

    override fun initDagger() {
        super.initDagger()
        // A recreated fragment has no sub-component from the Builder, so it makes its own.
        (amazonPlayerSubComponent ?: HomeActivity.getHomeControllerComponent()
            .createAmazonPlayerSubComponent(AmazonPlayerModule())
            .also { amazonPlayerSubComponent = it }).inject(this)
    }

    override fun initLayoutId(): Int = R.layout.fragment_player_settings_toolbar

    override fun initNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun initToolbarTitle(): String = ResourceHelper.getString(R.string.player_settings_title)

    /**
     * The toolbar's back arrow acts like the system back press.
     */
    override fun onNavigationClick() {
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! turns an id missing from the layout into a NullPointerException here rather than
        // later.
        val switchCaptions: CompoundButton = view.findViewById<CompoundButton>(R.id.switch_player_settings_captions)!!
        val switchTts: CompoundButton = view.findViewById<CompoundButton>(R.id.switch_player_settings_tts)!!
        val textCaptionLanguage: TextView = view.findViewById<TextView>(R.id.text_player_settings_caption_language)!!
        val textTtsLanguage: TextView = view.findViewById<TextView>(R.id.text_player_settings_tts_language)!!

        // Hides a whole row when its feature is inactive; the hidden row's switch is still set
        // below.
        ViewUtils.setViewVisibility(view.findViewById(R.id.view_player_settings_captions), isClosedCaptionsActive)
        ViewUtils.setViewVisibility(view.findViewById(R.id.view_player_settings_tts), isTtsActive)

        // The switch is set before its listener is attached, so restoring the state does not call
        // the presenter.
        switchCaptions.isChecked = isClosedCaptionsEnabled
        // The field follows the switch so that willSaveVariables saves the last choice.
        switchCaptions.setOnCheckedChangeListener { _, isChecked ->
            isClosedCaptionsEnabled = isChecked
            presenter.updateCaptionState(isChecked)
        }

        switchTts.isChecked = isTtsEnabled
        switchTts.setOnCheckedChangeListener { _, isChecked ->
            isTtsEnabled = isChecked
            presenter.updateTtsState(isChecked)
        }

        // The visible names come from CaptionManager rather than from this fragment's fields.
        textCaptionLanguage.text = CaptionManager.getCaptionLanguageVisibleName(baseActivity)
        textCaptionLanguage.setOnClickListener { openLanguageList(PlayerLanguagePickerType.CAPTION) }

        textTtsLanguage.text = CaptionManager.getTtsLanguageVisibleName(baseActivity)
        textTtsLanguage.setOnClickListener { openLanguageList(PlayerLanguagePickerType.AUDIO) }

        // The language list stores the chosen language and closes itself: the names are read again then.
        childFragmentManager.addOnBackStackChangedListener {
            // Runs on every back stack change of the child fragments, both when the list opens and
            // when it closes.
            textCaptionLanguage.text = CaptionManager.getCaptionLanguageVisibleName(baseActivity)
            textTtsLanguage.text = CaptionManager.getTtsLanguageVisibleName(baseActivity)
        }
    }

    /**
     * Each holder pairs a flag's current value with a setter that writes a restored value back;
     * the cast assumes the holder hands back a Boolean.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(isClosedCaptionsActive, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { isClosedCaptionsActive = input as Boolean } }))
        add(VariableHolder(isClosedCaptionsEnabled, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { isClosedCaptionsEnabled = input as Boolean } }))
        add(VariableHolder(isTtsActive, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { isTtsActive = input as Boolean } }))
        add(VariableHolder(isTtsEnabled, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { isTtsEnabled = input as Boolean } }))
    }

    /**
     * The list gets this fragment's sub-component and stream item, and the stream item may be null
     * after recreation.
     */
    private fun openLanguageList(playerLanguagePickerType: PlayerLanguagePickerType) {
        replaceFragment(R.id.frame_player_settings_outer, PlayerLanguageListFragment.Builder()
            .playerLanguagePicker(playerLanguagePickerType)
            .amazonPlayerSubComponent(amazonPlayerSubComponent)
            .streamItem(streamItem)
            .build(), true)
    }

    /**
     * Collects the four flags, the sub-component and the stream item; unset flags stay false and
     * unset objects stay null.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PlayerSettingsToolbarFragment>() {
        private var isClosedCaptionsActive = false
        private var isClosedCaptionsEnabled = false
        private var isTtsActive = false
        private var isTtsEnabled = false
        private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
        private var streamItem: StreamItem? = null

        fun isClosedCaptionsActive(isClosedCaptionsActive: Boolean) = apply { this.isClosedCaptionsActive = isClosedCaptionsActive }

        fun isClosedCaptionsEnabled(isClosedCaptionsEnabled: Boolean) = apply { this.isClosedCaptionsEnabled = isClosedCaptionsEnabled }

        fun isTtsActive(isTtsActive: Boolean) = apply { this.isTtsActive = isTtsActive }

        fun isTtsEnabled(isTtsEnabled: Boolean) = apply { this.isTtsEnabled = isTtsEnabled }

        fun amazonPlayerSubComponent(amazonPlayerSubComponent: AmazonPlayerSubComponent?) = apply { this.amazonPlayerSubComponent = amazonPlayerSubComponent }

        fun streamItem(streamItem: StreamItem?) = apply { this.streamItem = streamItem }

        override fun initClass(): Class<PlayerSettingsToolbarFragment> = PlayerSettingsToolbarFragment::class.java

        /**
         * super.build creates the instance and the values are then written straight into its
         * fields, so they last only as long as that instance unless saved.
         */
        override fun build(): PlayerSettingsToolbarFragment = super.build().also {
            it.isClosedCaptionsActive = isClosedCaptionsActive
            it.isClosedCaptionsEnabled = isClosedCaptionsEnabled
            it.isTtsActive = isTtsActive
            it.isTtsEnabled = isTtsEnabled
            it.amazonPlayerSubComponent = amazonPlayerSubComponent
            it.streamItem = streamItem
        }
    }
}
