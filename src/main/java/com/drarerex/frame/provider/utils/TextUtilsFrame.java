package com.drarerex.frame.provider.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.List;
import java.util.Locale;

/**
 * Null-safe checks and small transformations on text.
 */
public class TextUtilsFrame {

    /**
     * True when the text is non-null and has at least one character; whitespace counts.
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * True when the text is non-null and has a character other than whitespace.
     */
    public static boolean isValid(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /**
     * The fields joined by the separator: ".", "a", "b" gives "a.b".
     */
    public static String concatFields(String separator, String... fields) {
        return String.join(separator, fields);
    }

    /**
     * The texts joined by the separator.
     */
    public static String join(String separator, List<String> texts) {
        return String.join(separator, texts);
    }

    /**
     * True when text contains filterText, ignoring case. Null text never matches.
     */
    public static boolean containsIgnoreCase(String text, String filterText) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(filterText.toLowerCase(Locale.getDefault()));
    }

    /**
     * HTML rendered to styled text, tags removed. Null gives empty text.
     */
    public static Spanned formatText(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The text colored, and styled with the Typeface style when one is given.
     */
    public static SpannableString toColoredText(String text, @ColorInt int color, Integer typefaceStyle) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typefaceStyle != null) {
            spannableString.setSpan(new StyleSpan(typefaceStyle), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The input without surrounding whitespace; null gives "".
     */
    public static String trimToEmpty(String input) {
        return input == null ? "" : input.trim();
    }

    /**
     * The breaker is put after every maxLength characters except at the very end: "abcdef", 4, "-"
     * gives "abcd-ef".
     */
    public static String insertBreaks(String text, int maxLength, String breaker) {
        StringBuilder builder = new StringBuilder();
        for (int start = 0; start < text.length(); start += maxLength) {
            if (start > 0) {
                builder.append(breaker);
            }
            builder.append(text, start, Math.min(text.length(), start + maxLength));
        }
        return builder.toString();
    }

    /**
     * Compares dotted version names part by part as numbers: 1 when the first is higher, -1 when
     * lower, 0 when equal. Missing parts count as 0, so "1.2" equals "1.2.0".
     */
    public static int compareVersions(String firstVersion, String secondVersion) {
        String[] firstParts = firstVersion.split("\\.");
        String[] secondParts = secondVersion.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int first = i < firstParts.length ? versionPart(firstParts[i]) : 0;
            int second = i < secondParts.length ? versionPart(secondParts[i]) : 0;
            if (first != second) {
                return first > second ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void bindText(String text, TextView textView) {
        if (isNotEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The leading digits of a version part as a number, so "3-beta" reads as 3.
     */
    private static int versionPart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
