package com.zalviren.carbon.model.amazon

import com.google.gson.annotations.SerializedName

/**
 * One caption push. Parsed from the message JSON when it is JSON; otherwise the raw text travels as data.
 */
data class CaptionMessage(
    @SerializedName("type") val type: String? = null,
    @SerializedName("data") val data: String? = null,
    @SerializedName("next_identifier") val nextIdentifier: String? = null
) {
    constructor(type: String?, data: String) : this(type, data, null)
}
