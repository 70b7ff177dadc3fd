package com.zalviren.carbon.provider.manager.segment

const val ANALYTICS_PLATFORM = "android"
const val ANALYTICS_VERSION = 1
/**
 * Private to this file, unlike the two public constants above.
 */
private const val REQUIRED_PROPERTY_ERROR_MESSAGE = "Not sending Segment event since required properties are null."
