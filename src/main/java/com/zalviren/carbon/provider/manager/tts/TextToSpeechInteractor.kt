/*
 * Contract over a text-to-speech engine that takes a Context at init, a language and a speech
 * rate, and four speak overloads that add queue mode, params and utterance id in turn, each
 * returning an Int.
 */
package com.zalviren.carbon.provider.manager.tts

import android.content.Context
import android.os.Bundle
import java.util.Locale

interface TextToSpeechInteractor {

    fun init(context: Context)

    fun setLanguage(locale: Locale)

    fun setSpeechRate(speechRate: Float)

    fun shutdown()

    fun stop()

    fun speak(text: CharSequence?): Int

    fun speak(text: CharSequence?, queueMode: Int): Int

    fun speak(text: CharSequence?, queueMode: Int, params: Bundle?): Int

    fun speak(text: CharSequence?, queueMode: Int, params: Bundle?, utteranceId: String?): Int
}
