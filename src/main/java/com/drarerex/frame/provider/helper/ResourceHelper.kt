/*
 * Looks up resources through the FrameApp instance, so every call needs that instance. Before the
 * application's onCreate has run, each call fails with a NullPointerException. String, plural,
 * dimension, boolean and integer lookups go through getResources. Colors and drawables go through
 * ContextCompat on the application, and color state lists resolve against the application's theme.
 */
package com.drarerex.frame.provider.helper

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drarerex.frame.core.FrameApp

/**
 * Resource lookups against the application, for code that holds no context.
 */
object ResourceHelper {

    @JvmStatic
    fun getResources(): Resources = FrameApp.getInstance().resources

    @JvmStatic
    fun getString(@StringRes id: Int): String = getResources().getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = getResources().getString(id, *formatArgs)

    /**
     * Same as getString(id); getFormattedString below is likewise the formatting getString under
     * another name.
     */
    @JvmStatic
    fun getStringById(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    /**
     * quantity only picks the plural form and is not inserted into the text.
     */
    @JvmStatic
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String = getResources().getQuantityString(id, quantity)

    /**
     * To print the number, pass it again in formatArgs, as in getQuantityString(id, 3, 3).
     */
    @JvmStatic
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String = getResources().getQuantityString(id, quantity, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(FrameApp.getInstance(), id)

    /**
     * The color as "#AARRGGBB", for example "#FF00AA88".
     */
    @JvmStatic
    fun getColorByIdAsString(@ColorRes id: Int): String = String.format("#%08X", getColor(id))

    /**
     * Resolves against the application's theme, so theme-dependent colors come out as in the app
     * theme, not an activity's.
     */
    @JvmStatic
    fun getColorStateList(@ColorRes id: Int): ColorStateList = getResources().getColorStateList(id, FrameApp.getInstance().theme)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(FrameApp.getInstance(), id)

    /**
     * Returns pixels already scaled for the screen, as a float: 16dp at density 2 gives 32.0.
     */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = getResources().getDimension(id)

    /**
     * The dimension in whole pixels.
     */
    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = getResources().getDimensionPixelSize(id)

    @JvmStatic
    fun getBoolean(@BoolRes id: Int): Boolean = getResources().getBoolean(id)

    @JvmStatic
    fun getInteger(@IntegerRes id: Int): Int = getResources().getInteger(id)
}
