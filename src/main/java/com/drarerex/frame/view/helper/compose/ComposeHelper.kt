package com.drarerex.frame.view.helper.compose

import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.bumptech.glide.Glide

/**
 * Final size of the countdown's starting label.
 */
fun startingLabelFinalTextSize(): TextUnit = 16.sp

/**
 * Title size; also the size at which the starting label switches text.
 */
fun titleTextSize(): TextUnit = 20.sp

/**
 * Starting size of the countdown's starting label.
 */
fun startingLabelTextSize(): TextUnit = 28.sp

/**
 * Small text size.
 */
fun smallTextSize(): TextUnit = 12.sp

/**
 * Regular text size.
 */
fun regularTextSize(): TextUnit = 14.sp

fun countdownTextSize(): TextUnit = 24.sp

/**
 * Image loaded from url with Glide. A drawable id of -1 means none: no placeholder while loading,
 * no error image on failure.
 */
@Composable
fun GlideImage(
    modifier: Modifier,
    url: String,
    alignment: Alignment,
    contentDescription: String,
    contentScale: ContentScale,
    @DrawableRes placeholderDrawableId: Int,
    @DrawableRes errorDrawableId: Int
) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView ->
            imageView.contentDescription = contentDescription
            imageView.scaleType = toScaleType(contentScale, alignment)
            var request = Glide.with(imageView).load(url)
            if (placeholderDrawableId != -1) {
                request = request.placeholder(placeholderDrawableId)
            }
            if (errorDrawableId != -1) {
                request = request.error(errorDrawableId)
            }
            request.into(imageView)
        }
    )
}

private fun toScaleType(contentScale: ContentScale, alignment: Alignment): ImageView.ScaleType {
    return when (contentScale) {
        ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
        ContentScale.FillBounds -> ImageView.ScaleType.FIT_XY
        ContentScale.Inside -> ImageView.ScaleType.CENTER_INSIDE
        ContentScale.None -> ImageView.ScaleType.CENTER
        else -> when (alignment) {
            Alignment.TopStart, Alignment.TopCenter, Alignment.TopEnd -> ImageView.ScaleType.FIT_START
            Alignment.BottomStart, Alignment.BottomCenter, Alignment.BottomEnd -> ImageView.ScaleType.FIT_END
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }
}
