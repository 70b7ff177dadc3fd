// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): SurfaceTextureCaptureSourceFactory.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

interface SurfaceTextureCaptureSourceFactory
