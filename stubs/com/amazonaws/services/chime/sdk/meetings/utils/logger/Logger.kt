// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): Logger.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

interface Logger {
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun error(tag: String, msg: String)
}
