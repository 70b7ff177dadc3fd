// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): EglVideoRenderView.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView

interface EglVideoRenderView : VideoRenderView {
    fun init(eglCoreFactory: EglCoreFactory)
}
