package com.zalviren.carbon.provider.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zalviren.carbon.R
import com.drarerex.frame.view.helper.compose.countdownTextSize

internal object ComposableSingletons {

    internal object CarbonNetworkImageKt {
        /**
         * unbounded = true lets the image measure past the constraints given to this box instead
         * of being squeezed into them.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Box(modifier = Modifier.wrapContentSize(unbounded = true)) {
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

    /**
     * padStart keeps each counter at least two digits, so 7 shows as "07" while 125 stays "125";
     * maxLines = 1 stops a wide value from wrapping.
     */
    internal object EventCountdownKt {
        // Content of a single counter digit pair inside AnimatedContent
        internal val lambda_1: @Composable AnimatedVisibilityScope.(Int) -> Unit = { value: Int ->
            Text(
                text = value.toString()
                    .padStart(2, '0'),
                color = colorResource(id = R.color.white),
                fontSize = countdownTextSize(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
