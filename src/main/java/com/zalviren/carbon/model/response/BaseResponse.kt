package com.zalviren.carbon.model.response

import com.google.gson.annotations.SerializedName

/**
 * Base of the plain (non JSON:API) responses: the ret_* members every answer may carry.
 */
open class BaseResponse : BaseResponseModel {

    @SerializedName("ret_code")
    private var retCode: String? = null

    @SerializedName("ret_title")
    private var retTitle: String? = null

    @SerializedName("ret_message")
    private var retMessage: String? = null

    override fun getRetCode(): String? = retCode

    override fun getRetTitle(): String? = retTitle

    override fun getRetMessage(): String? = retMessage
}
