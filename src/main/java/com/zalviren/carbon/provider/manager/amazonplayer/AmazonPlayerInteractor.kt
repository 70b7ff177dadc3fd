/*
 * The screen calls this object for every player action, and it forwards each one to the current
 * AmazonPlayerManager. While there is no manager, these calls do nothing. Caption and speech
 * choices are gated by their feature flags, so a choice made while a feature is off is stored as
 * off. initPlayer swaps managers and replays the stored caption and speech choices.
 * onActivityDestroy drops both the manager and the view.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import com.zalviren.carbon.view.amazon.AmazonPlayerView

/**
 * The screen's handle on its player: it keeps the caption, speech and viewer count settings
 * and hands them to the player once there is one.
 */
class AmazonPlayerInteractor {

    private var amazonPlayerView: AmazonPlayerView? = null
    private var amazonPlayerManager: AmazonPlayerManager? = null

    private var captionFeatureActive = false
    private var ttsFeatureActive = false
    private var settingsActive = false
    private var ttsEnabled = false

    var isCaptionVisible = false
        private set

    val isPlayerReady: Boolean
        get() = amazonPlayerManager?.isPlayerReady ?: false

    /**
     * Without a player, the video is taken as landscape.
     */
    val isVideoLandscape: Boolean
        get() = amazonPlayerManager?.isVideoLandscape ?: true

    fun setViewInteractor(amazonPlayerView: AmazonPlayerView) {
        this.amazonPlayerView = amazonPlayerView
    }

    /**
     * The previous manager, if any, is released first, so only one player runs.
     */
    fun initPlayer(amazonPlayerManager: AmazonPlayerManager) {
        this.amazonPlayerManager?.release()
        this.amazonPlayerManager = amazonPlayerManager
        amazonPlayerManager.setCaptionVisibility(isCaptionVisible)
        amazonPlayerManager.setTtsEnabled(ttsEnabled)
    }

    fun applyStreamInfo(urlArrayList: ArrayList<String>, sseTokenArrayList: ArrayList<String>) {
        amazonPlayerManager?.applyStreamInfo(urlArrayList, sseTokenArrayList)
    }

    /**
     * True only while the feature is active and speech was switched on under it.
     */
    fun isTtsEnabled(): Boolean = ttsFeatureActive && ttsEnabled

    fun isSettingsActive(): Boolean = settingsActive

    /**
     * Switching the feature off also hides the captions.
     */
    fun setCaptionFeatureActive(isActive: Boolean) {
        captionFeatureActive = isActive
        if (!isActive && isCaptionVisible) {
            setCaptionVisibility(false)
        }
    }

    fun setCaptionVisibility(isVisible: Boolean) {
        // Example: with the caption feature off, a request to show captions stores false, and both
        // the player and the view are told false.
        isCaptionVisible = captionFeatureActive && isVisible
        amazonPlayerManager?.setCaptionVisibility(isCaptionVisible)
        amazonPlayerView?.onCaptionButtonClick(isCaptionVisible)
    }

    fun setCaptionLanguage(languageVisibleName: String) {
        amazonPlayerManager?.setCaptionLanguage(languageVisibleName)
    }

    fun setTtsFeatureActive(isActive: Boolean) {
        ttsFeatureActive = isActive
        if (!isActive && ttsEnabled) {
            setTtsEnabled(false)
        }
    }

    fun setTtsEnabled(isEnabled: Boolean) {
        // Captions use the same gate: with the feature off, enabling stores false and the player's
        // speech is shut down.
        ttsEnabled = ttsFeatureActive && isEnabled
        amazonPlayerManager?.setTtsEnabled(ttsEnabled)
    }

    fun setTtsLanguage(languageVisibleName: String) {
        amazonPlayerManager?.setTtsLanguage(languageVisibleName)
    }

    fun setSettingsActive(isActive: Boolean) {
        settingsActive = isActive
    }

    fun setImagePlayButtonVisibility(isVisible: Boolean) {
        amazonPlayerManager?.setImagePlayButtonVisibility(isVisible)
    }

    fun setViewerCount(viewerCount: Long, isViewerCountEnabled: Boolean) {
        amazonPlayerManager?.setViewerCount(viewerCount, isViewerCountEnabled)
    }

    fun onActivityPause() {
        amazonPlayerManager?.pause()
    }

    fun onActivityResume() {
        amazonPlayerManager?.resume()
    }

    /**
     * After this, every call forwards to nothing until initPlayer supplies a new manager.
     */
    fun onActivityDestroy() {
        amazonPlayerManager?.release()
        amazonPlayerManager = null
        amazonPlayerView = null
    }
}
