/*
 * Callback told when the video chat's participant list has changed.
 */
package com.zalviren.carbon.model.base

interface VideoChatGridOwner {
    fun onParticipantListUpdated()
}
