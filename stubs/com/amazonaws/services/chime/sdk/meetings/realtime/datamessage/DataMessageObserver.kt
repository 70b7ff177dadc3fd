// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DataMessageObserver.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

interface DataMessageObserver {
    fun onDataMessageReceived(dataMessage: DataMessage)
}
