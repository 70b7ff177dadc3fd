package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.utils.TextUtilsFrame

/**
 * Convenience class for building segment key names for events.
 */
class ActionKeyBuilder {

    private var key = "";

    fun addPart(part: String): ActionKeyBuilder {
        // The first part becomes the key unchanged, with no leading separator. Later parts go
        // through TextUtilsFrame.concatFields with ".".
        key = if (key.isEmpty())
            part
        else
            TextUtilsFrame.concatFields(".", key, part)

        return this
    }

    /**
     * Returns an empty string if no part was ever added.
     */
    fun build(): String {
        return key
    }
}
