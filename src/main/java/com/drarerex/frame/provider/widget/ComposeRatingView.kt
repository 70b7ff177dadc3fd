/*
 * Draws each star twice: a grey star, then a yellow copy on top that is clipped horizontally to
 * the part of the star the rating covers.
 */
package com.drarerex.frame.provider.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect

import kotlin.math.roundToInt

/**
 * Row of maxRating stars filled up to rating, which is first rounded to the nearest step (0.25
 * fills quarter stars).
 */
@Composable
fun ComposeRatingView(rating: Float, maxRating: Int, step: Float) {
    // Example: rating 3.6 with step 0.5 gives 3.6 / 0.5 = 7.2, which rounds to 7, and 7 × 0.5 =
    // 3.5. A step of zero or less leaves the rating as given.
    val shownRating = if (step > 0f) (rating / step).roundToInt() * step else rating
    Row {
        for (i in 0 until maxRating) {
            // Star i shows what is left of the rating after i whole stars, kept within 0..1. With
            // 3.5, star 3 gets 0.5 and star 4 gets 0.
            val fill = (shownRating - i).coerceIn(0f, 1f)
            Box {
                Icon(imageVector = Icons.Filled.Star, contentDescription = null, tint = Color.LightGray)
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    tint = Color(0xFFFFC107),
                    modifier = Modifier.drawWithContent {
                        clipRect(right = size.width * fill) {
                            this@drawWithContent.drawContent()
                        }
                    }
                )
            }
        }
    }
}
