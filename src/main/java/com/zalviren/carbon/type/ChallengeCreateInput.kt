/*
 * Serialises the fields for creating a challenge as one GraphQL input object. The five required
 * fields are always written, while status is written only when it is set.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ChallengeCreateInput(
    val componentId: Int,
    val name: String,
    val description: String,
    val point: Int,
    val passCode: String,
    val status: Input<ChallengeStatusEnum> = Input.Companion.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeInt("componentId", componentId)
        it.writeString("name", name)
        it.writeString("description", description)
        it.writeInt("point", point)
        it.writeString("passCode", passCode)
        // Only written when the optional status was explicitly set
        if (status.defined) {
            // When status is defined but holds null, value?.rawValue gives null, so the key is
            // still sent with a null value rather than left out.
            it.writeString("status", status.value?.rawValue)
        }
    }
}
