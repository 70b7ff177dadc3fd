/*
 * Plain response holding one video room, null when absent, with ret_* fields.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.VideoRoom

data class VideoRoomResponse(
        val videoRoom: VideoRoom? = null
) : BaseResponse()
