package com.zalviren.carbon.provider.manager.amazonplayer.caption

interface CaptionInteractor {

    fun closeCaptionInstance()

    fun isStartOffsetValid(): Boolean

    fun setLanguageKey(inputLanguageKey: String)

    fun setSseToken(inputSseToken: String?)

    fun setStartOffsetValid(isValid: Boolean)

    fun startCaptionFetching()

    /**
     * Every 500 ms the cue at methodGetPosition (milliseconds) goes to the caption view, and its last
     * block to speech.
     */
    fun startCaptionReading(
        methodGetPosition: () -> Long,
        inputMethodUpdateCaption: ((String) -> Unit)?,
        inputMethodSpeak: ((String) -> Unit)?
    )

    fun stopCaptionFetching()

    fun stopCaptionReading()
}
