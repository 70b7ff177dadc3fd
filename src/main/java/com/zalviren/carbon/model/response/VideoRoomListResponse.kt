/*
 * Response model in which Gson fills videoRooms from the "video_rooms" key; otherwise the list
 * starts empty.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.VideoRoom
import com.google.gson.annotations.SerializedName

data class VideoRoomListResponse(
        @SerializedName("video_rooms")
        val videoRooms: ArrayList<VideoRoom> = ArrayList()
) : BaseResponse()
