/*
 * Plain response holding one poll, null when absent, with inherited ret_* fields.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Poll

data class PollResponse(
        val poll: Poll? = null
) : BaseResponse()
