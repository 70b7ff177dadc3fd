// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): EglCoreFactory (shared EGL context maker; no GL here).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

interface EglCoreFactory
