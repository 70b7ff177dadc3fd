// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK, not served here):
// keeps the key it was initialised with; the client it creates finds nothing.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey) {
        initialize(context, apiKey, null);
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey, Locale locale) {
        if (apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be empty.");
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void deinitialize() {
        apiKey = null;
    }

    @NonNull
    public static synchronized PlacesClient createClient(@NonNull Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
        };
    }
}
