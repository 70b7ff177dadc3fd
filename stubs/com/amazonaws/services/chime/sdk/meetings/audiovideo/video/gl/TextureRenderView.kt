// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): TextureRenderView, a plain TextureView that a
// video tile binds to (no frames arrive here, so it draws nothing).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

open class TextureRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle), EglVideoRenderView {

    private var eglCoreFactory: EglCoreFactory? = null

    fun setMirror(mirror: Boolean) {
        scaleX = if (mirror) -1f else 1f
    }

    override fun init(eglCoreFactory: EglCoreFactory) {
        this.eglCoreFactory = eglCoreFactory
    }
}
