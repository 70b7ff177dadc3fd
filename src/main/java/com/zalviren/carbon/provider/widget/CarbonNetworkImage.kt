/*
 * Wraps the shared GlideImage composable under a local name so screens load remote images through
 * one entry point with local defaults. A preview shows it inside the app theme with placeholder
 * and error drawables set.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.R
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.drarerex.frame.view.helper.compose.GlideImage

/**
 * Both drawable ids default to -1, and that value is handed to GlideImage unchanged. Only
 * modifier, alignment, contentScale and the two ids have defaults; url and contentDescription must
 * always be given.
 */
@Composable
fun CarbonNetworkImage(
    modifier: Modifier = Modifier,
    url: String,
    alignment: Alignment = Alignment.Center,
    contentDescription: String,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholderDrawableId: Int = -1,
    @DrawableRes errorDrawableId: Int = -1,
) {
    // Arguments are passed by position, so their order must match GlideImage's parameters. The two
    // drawable ids are both Int, so swapping them would still compile while showing the wrong
    // image.
    GlideImage(
        modifier,
        url,
        alignment,
        contentDescription,
        contentScale,
        placeholderDrawableId,
        errorDrawableId
    )
}

@Preview
@Composable
fun PreviewImage() {
    CarbonTheme {
        // wrapContentSize(unbounded = true) lets the preview box take the image's own size instead
        // of being clipped to the preview's constraints.
        Box(modifier = Modifier.wrapContentSize(unbounded = true)) {
            // fillMaxWidth with ContentScale.FillWidth scales the image to the box width and keeps
            // its aspect ratio, so its height follows from that width.
            CarbonNetworkImage(
                modifier = Modifier.fillMaxWidth(),
                url = "https://images.acme-conference.example/hero.jpg",
                contentDescription = "Acme Conference",
                contentScale = ContentScale.FillWidth,
                placeholderDrawableId = R.drawable.ic_placeholder_event,
                errorDrawableId = R.drawable.ic_error
            )
        }
    }
}
