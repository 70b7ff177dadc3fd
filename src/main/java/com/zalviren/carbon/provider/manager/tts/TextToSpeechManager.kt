/*
 * Wraps one Android TextToSpeech engine, created by init, behind TextToSpeechInteractor. Every
 * call except shutdown is ignored until the engine's init callback reports success. The speak
 * overloads all funnel into one four-argument call, which returns -1 when the engine is not ready
 * or absent.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import java.util.Locale

class TextToSpeechManager : TextToSpeechInteractor {

    private var textToSpeech: TextToSpeech? = null
    /**
     * Set to true only from the engine's init callback on success.
     */
    private var isTtsReady = false

    override fun init(context: Context) {
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                isTtsReady = true
                // Runs after the flag is set, so the ready check inside setSpeechRate passes and
                // the 1.1 rate takes effect.
                setSpeechRate(1.1f)
            }
        }
    }

    override fun setLanguage(locale: Locale) {
        if (isTtsReady) {
            textToSpeech?.setLanguage(locale)
        }
    }

    override fun setSpeechRate(speechRate: Float) {
        if (isTtsReady) {
            textToSpeech?.setSpeechRate(speechRate)
        }
    }

    override fun shutdown() {
        textToSpeech?.shutdown()
    }

    override fun stop() {
        if (isTtsReady) textToSpeech?.stop()
    }

    /**
     * The default queue mode adds the text after any queued speech instead of flushing it.
     */
    override fun speak(text: CharSequence?): Int = speak(text, TextToSpeech.QUEUE_ADD)
    override fun speak(text: CharSequence?, queueMode: Int): Int = speak(text, queueMode, null)
    override fun speak(text: CharSequence?, queueMode: Int, params: Bundle?): Int {
        return speak(text, queueMode, params, null)
    }

    override fun speak(
        text: CharSequence?,
        queueMode: Int,
        params: Bundle?,
        utteranceId: String?,
    ): Int {
        return if (isTtsReady) textToSpeech?.speak(text, queueMode, params, utteranceId) ?: -1
        else -1
    }
}
