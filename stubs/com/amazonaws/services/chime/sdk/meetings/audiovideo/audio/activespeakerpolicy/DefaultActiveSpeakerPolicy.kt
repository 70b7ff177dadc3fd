// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DefaultActiveSpeakerPolicy: a speaker's score
// rises while they speak and decays while others take over.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

class DefaultActiveSpeakerPolicy @JvmOverloads constructor(
    private val speakerWeight: Double = 0.9,
    private val cutoffThreshold: Double = 0.01,
    private val takeoverRate: Double = 0.2
) : ActiveSpeakerPolicy {

    private val speakerScores = mutableMapOf<AttendeeInfo, Double>()

    @Synchronized
    override fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double {
        val isSpeaking = if (volume.value > VolumeLevel.NotSpeaking.value) 1.0 else 0.0
        val score = (speakerScores[attendeeInfo] ?: 0.0) * speakerWeight + isSpeaking * (1 - speakerWeight)
        speakerScores[attendeeInfo] = score
        for ((other, otherScore) in speakerScores.entries.toList()) {
            if (other != attendeeInfo) {
                speakerScores[other] = maxOf(otherScore - takeoverRate * isSpeaking, 0.0)
            }
        }
        return if (score < cutoffThreshold) 0.0 else score
    }
}
