/*
 * Builds a prefix from a fixed literal, the timestamp, StaticFields.b and componentId.
 */
package com.zalviren.carbon.provider.helper

import com.drarerex.frame.model.StaticFields

object GroupChatHelper {

    @JvmStatic
    fun getPrefix(componentId: Long, timestamp: Long): String {
        return "asmrocks" + timestamp + StaticFields.b + componentId
    }

}
