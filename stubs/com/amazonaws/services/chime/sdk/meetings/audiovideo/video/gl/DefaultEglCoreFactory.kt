// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DefaultEglCoreFactory.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

class DefaultEglCoreFactory : EglCoreFactory
