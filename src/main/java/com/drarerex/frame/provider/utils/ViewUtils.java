package com.drarerex.frame.provider.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

public class ViewUtils {

    /**
     * VISIBLE when isVisible, otherwise GONE.
     */
    public static void setViewVisibility(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view, boolean isVisible) {
        setViewVisibility(view, isVisible);
    }

    /**
     * An accessible view is focusable and read by screen readers; otherwise it and its children
     * are skipped.
     */
    public static void setViewAccessible(View view, boolean isAccessible) {
        view.setFocusable(isAccessible);
        view.setImportantForAccessibility(isAccessible
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Gives the view a fixed size in pixels.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Perceived brightness of the color from 0 (black) to 255 (white), weighting green most and
     * blue least.
     */
    public static int getBrightness(@ColorInt int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
