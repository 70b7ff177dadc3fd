/*
 * Pins a composable to the parent's top, bottom and start, so it sits vertically centred at the
 * row's leading edge.
 */
package com.zalviren.carbon.provider.widget

import androidx.constraintlayout.compose.ConstrainScope

internal object LocationRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
