package com.zalviren.carbon.provider.manager.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

/**
 * The server's clock next to the user's, written and read back to measure the difference.
 */
class TimeSolver {

    @get:PropertyName("timestamp")
    @set:PropertyName("timestamp")
    @ServerTimestamp
    var timestamp: Timestamp? = null

    @get:PropertyName("user_timestamp")
    @set:PropertyName("user_timestamp")
    var userTimestamp: Long = 0L
}
