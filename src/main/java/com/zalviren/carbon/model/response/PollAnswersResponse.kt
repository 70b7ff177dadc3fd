/*
 * Plain response whose poll answers list starts empty, with inherited ret_* fields.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.PollAnswer

data class PollAnswersResponse(
        val pollAnswers: ArrayList<PollAnswer> = ArrayList()
) : BaseResponse()
