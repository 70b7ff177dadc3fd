// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): ActiveSpeakerPolicy.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

interface ActiveSpeakerPolicy
