// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DefaultActiveSpeakerPolicy, the policy the
// app hands to addActiveSpeakerObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

class DefaultActiveSpeakerPolicy : ActiveSpeakerPolicy
