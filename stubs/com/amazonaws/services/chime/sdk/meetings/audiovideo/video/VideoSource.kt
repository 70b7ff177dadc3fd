// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): VideoSource (what startLocalVideo sends).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoSource
