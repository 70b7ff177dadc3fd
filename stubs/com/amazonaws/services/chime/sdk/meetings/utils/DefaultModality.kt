// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DefaultModality: "<attendeeId>#<modality>" ids.
package com.amazonaws.services.chime.sdk.meetings.utils

class DefaultModality(private val id: String) {

    fun id(): String = id

    fun base(): String = id.split(MODALITY_SEPARATOR)[0]

    fun modality(): String? = id.split(MODALITY_SEPARATOR).let { if (it.size == 2) it[1] else null }

    fun hasModality(modality: ModalityType): Boolean = modality() == modality.value

    companion object {
        const val MODALITY_SEPARATOR = "#"
    }
}
