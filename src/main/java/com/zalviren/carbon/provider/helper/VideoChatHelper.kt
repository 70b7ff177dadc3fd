/*
 * Counts the entries in a participant list that are not dummies. For example, two real entries and
 * one dummy give 2.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.VideoChatParticipant

object VideoChatHelper {
    @JvmStatic
    fun getRealItemCount(itemList: List<VideoChatParticipant>): Int {
        val realList: MutableList<VideoChatParticipant> = ArrayList()
        for (queuePerson in itemList) {
            if (!queuePerson.isDummy) {
                realList.add(queuePerson)
            }
        }
        return realList.size
    }
}
