package com.drarerex.frame.provider.manager;

import android.content.Context;

import com.drarerex.frame.core.FrameApp;

import java.util.Locale;
import java.util.TreeSet;

/**
 * The app's language, and the mapping between language keys ("en") and the names shown for them
 * ("English"). Names are given in the app's current language.
 */
public class LocaleManager {

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * The ISO 639 key of the context's language, such as "en".
     */
    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * The shown names of all ISO 639 languages, sorted.
     */
    public static String[] getLanguageArray() {
        TreeSet<String> visibleNames = new TreeSet<>();
        for (String languageKey : Locale.getISOLanguages()) {
            visibleNames.add(getLanguageVisibleName(languageKey));
        }
        return visibleNames.toArray(new String[0]);
    }

    public static String getLanguageVisibleName(String languageKey) {
        return Locale.forLanguageTag(languageKey).getDisplayLanguage(getLocale(FrameApp.getInstance()));
    }

    /**
     * The key whose shown name is visibleName. An unknown name gives the app's own language.
     */
    public static String getLanguageKey(String visibleName) {
        for (String languageKey : Locale.getISOLanguages()) {
            if (getLanguageVisibleName(languageKey).equals(visibleName)) {
                return languageKey;
            }
        }
        return getLanguage(FrameApp.getInstance());
    }
}
