/*
 * Wraps a WebVTT cue with an optional id. Two cues are equal when their ids and their start and
 * end times match; the cue text is not compared. Hashing uses only the start time, so equal cues
 * always hash alike.
 */
package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo

data class VttCue(
    val id: Long?,
    val webVttCueInfo: WebvttCueInfo
) {

    override fun equals(other: Any?): Boolean {
        if (other is VttCue) {
            if (other.id != this.id)
                return false
            if (other.webVttCueInfo.startTimeUs != this.webVttCueInfo.startTimeUs || other.webVttCueInfo.endTimeUs != this.webVttCueInfo.endTimeUs)
                return false

            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return webVttCueInfo.startTimeUs.hashCode()
    }
}
