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
 * Resource lookups against the application, for code that holds no context. The one-letter names
 * are the short forms callers use.
 */
object ResourceHelper {

    @JvmStatic
    fun q(): Resources = FrameApp.getInstance().resources

    @JvmStatic
    fun getString(@StringRes id: Int): String = q().getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = q().getString(id, *formatArgs)

    @JvmStatic
    fun getStringById(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun t(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    @JvmStatic
    fun u(@StringRes id: Int, vararg formatArgs: Any?): String = getFormattedString(id, *formatArgs)

    @JvmStatic
    fun o(@PluralsRes id: Int, quantity: Int): String = q().getQuantityString(id, quantity)

    @JvmStatic
    fun p(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String = q().getQuantityString(id, quantity, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(FrameApp.getInstance(), id)

    @JvmStatic
    fun e(@ColorRes id: Int): Int = getColor(id)

    /**
     * The color as "#AARRGGBB", for example "#FF00AA88".
     */
    @JvmStatic
    fun getColorByIdAsString(@ColorRes id: Int): String = String.format("#%08X", getColor(id))

    @JvmStatic
    fun f(@ColorRes id: Int): ColorStateList = q().getColorStateList(id, FrameApp.getInstance().theme)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(FrameApp.getInstance(), id)

    @JvmStatic
    fun j(@DrawableRes id: Int): Drawable? = getDrawable(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = q().getDimension(id)

    /**
     * The dimension in whole pixels.
     */
    @JvmStatic
    fun i(@DimenRes id: Int): Int = q().getDimensionPixelSize(id)

    @JvmStatic
    fun getBoolean(@BoolRes id: Int): Boolean = q().getBoolean(id)

    @JvmStatic
    fun c(@BoolRes id: Int): Boolean = getBoolean(id)

    @JvmStatic
    fun l(@IntegerRes id: Int): Int = q().getInteger(id)
}
