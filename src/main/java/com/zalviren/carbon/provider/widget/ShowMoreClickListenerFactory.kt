/*
 * Returns a new ShowMoreClickListener on each call, typed as an async setter of Void.
 */
package com.zalviren.carbon.provider.widget

import com.drarerex.frame.provider.widget.OnAsyncSetter

internal object ShowMoreClickListenerFactory : () -> OnAsyncSetter<Void> {
    override fun invoke(): OnAsyncSetter<Void> = ShowMoreClickListener()
}
