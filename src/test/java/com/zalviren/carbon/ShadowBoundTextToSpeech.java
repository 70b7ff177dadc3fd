package com.zalviren.carbon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's TextToSpeech binds no engine, so its OnInitListener never hears back. This one answers as the device's
 * engine does once the service is bound: SUCCESS to the listener, on the main thread. What is spoken is logged
 * (I/TextToSpeech) and recorded by ShadowTextToSpeech (getSpokenTextList).
 */
@Implements(TextToSpeech.class)
public class ShadowBoundTextToSpeech extends ShadowTextToSpeech {

    @RealObject
    private TextToSpeech textToSpeech;

    @Implementation
    @Override
    protected int initTts() {
        // runs inside the constructor, before the shadow has the listener: it is read from the TextToSpeech itself
        TextToSpeech.OnInitListener listener = ReflectionHelpers.getField(textToSpeech, "mInitListener");
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        Log.i("TextToSpeech", "speak: " + text);
        return super.speak(text, queueMode, params, utteranceId);
    }

    @Resetter
    public static void reset() {
        ShadowTextToSpeech.reset();
    }
}
