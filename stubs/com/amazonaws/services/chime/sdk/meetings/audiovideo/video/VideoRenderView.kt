// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): VideoRenderView (what a video tile is bound to).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoRenderView
