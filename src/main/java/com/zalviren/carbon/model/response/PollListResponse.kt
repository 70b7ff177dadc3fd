/*
 * Plain response carrying a poll list, empty by default, with inherited ret_* fields.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Poll

data class PollListResponse(
        val polls: ArrayList<Poll> = ArrayList()
) : BaseResponse()
