package com.zalviren.carbon.model.chatkit.entity

/**
 * What one member did to a message, by action type: the answer and when it was given.
 */
class Action {
    var memberId: Long = 0
    var result: HashMap<String, Any>? = null
    var takenAt: HashMap<String, Long>? = null
}
