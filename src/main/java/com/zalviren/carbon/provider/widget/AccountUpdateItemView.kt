/*
 * Defines two icon composables, one for edit and one for delete, each a vector drawable with a
 * spoken label and a tint, plus a preview for each.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper

@Composable
fun EditImage() {
    // The tint is read through colorResource, so it follows the current configuration, such as
    // night mode. DeleteImage uses the same color resource, so changing it recolors both icons.
    Image(
        painter = painterResource(R.drawable.ic_edit),
        contentDescription = ResourceHelper.getString(R.string.accessibility_edit),
        colorFilter = ColorFilter.tint(colorResource(R.color.me_account_edit_icon_color))
    )
}

/**
 * Renders the icon alone with no theme wrapper, so it shows only the drawable and tint, not any
 * surrounding layout.
 */
@Preview
@Composable
fun EditImagePreview() {
    EditImage()
}

@Composable
fun DeleteImage() {
    Image(
        painter = painterResource(R.drawable.ic_delete),
        contentDescription = ResourceHelper.getString(R.string.accessibility_delete),
        colorFilter = ColorFilter.tint(colorResource(R.color.me_account_edit_icon_color))
    )
}

@Preview
@Composable
fun DeleteImagePreview() {
    DeleteImage()
}
