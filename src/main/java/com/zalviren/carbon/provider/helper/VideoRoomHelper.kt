/*
 * Builds Firebase Realtime Database references under the child named by the event id in decimal,
 * pointing at its video_room or video_room_detail node.
 */
package com.zalviren.carbon.provider.helper

import com.google.firebase.database.DatabaseReference

object VideoRoomHelper {
    fun getVideoRoomReference(databaseReferenceEventDependent: DatabaseReference,
                              eventId: Long): DatabaseReference {
        return databaseReferenceEventDependent.child(eventId.toString()).child("video_room")
    }

    fun getVideoRoomDetailReference(databaseReferenceEventDependent: DatabaseReference, eventId: Long): DatabaseReference {
        return databaseReferenceEventDependent.child(eventId.toString()).child("video_room_detail")
    }

}
