/*
 * Draws one row for a social account: the service's icon, the account name in dark gray, and a
 * tinted chevron, all vertically centred. The preview shows it with a sample name and the Facebook
 * icon.
 */
package com.zalviren.carbon.provider.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zalviren.carbon.R

@Composable
fun SocialAccountView(name: String, @DrawableRes drawableResourceId: Int) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 2, 7 and 1 add up to 10, so the icon takes 20% of the row width, the name 70%
        // and the chevron 10%.
        Image(
            painterResource(drawableResourceId), null,
            modifier = Modifier.weight(2f)
        )
        // The name stays on one line and ends in an ellipsis when it overflows. The dimension's
        // number is reused as sp, so 16dp becomes 16sp.
        Text(
            name,
            modifier = Modifier.weight(7f),
            color = colorResource(id = R.color.dark_gray),
            fontSize = dimensionResource(id = R.dimen.text_size_regular).value.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        Image(
            painterResource(R.drawable.ic_chevron_end), null,
            modifier = Modifier.weight(1f),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.chevron_color)),
        )
    }
}

@Preview
@Composable
fun SocialAccountViewPreview() {
    SocialAccountView("Test Name", R.drawable.ic_facebook)
}
