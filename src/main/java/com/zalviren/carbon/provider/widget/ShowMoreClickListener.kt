package com.zalviren.carbon.provider.widget

import com.drarerex.frame.provider.widget.OnAsyncSetter

/**
 * A show more listener that ignores the click.
 */
internal class ShowMoreClickListener : OnAsyncSetter<Void>
