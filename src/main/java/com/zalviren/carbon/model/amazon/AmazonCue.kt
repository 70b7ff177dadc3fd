/*
 * One cue, with nullable text and Long start and end times.
 */
package com.zalviren.carbon.model.amazon

data class AmazonCue(val text: String?, val startTime: Long, val endTime: Long)
