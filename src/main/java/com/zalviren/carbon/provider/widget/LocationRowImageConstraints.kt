/*
 * Places a composable between a location image and a chevron icon, with a margin on each side, and
 * centres it vertically in the parent.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationRowImageConstraints(
    private val locationImage: ConstrainedLayoutReference,
    private val marginMedium: Dp,
    private val chevronIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(locationImage.end, margin = marginMedium)
            end.linkTo(chevronIcon.start, margin = marginMedium)
            // The width spans the gap between the two margins, so long content is limited to that
            // space and does not overlap the image or the chevron.
            width = Dimension.fillToConstraints
        }
    }
}
