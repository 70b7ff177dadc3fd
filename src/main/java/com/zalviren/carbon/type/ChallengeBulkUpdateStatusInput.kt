/*
 * Serialises a component id, a target status and the integer ids whose status should change as one
 * GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ChallengeBulkUpdateStatusInput(
    val componentId: Int,
    val status: ChallengeStatusEnum,
    val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeInt("componentId", componentId)
        // The enum is sent as its raw string, so DISABLED becomes "DISABLED".
        it.writeString("status", status.rawValue)
        it.writeList("ids") { listItemWriter ->
            ids.forEach { item -> listItemWriter.writeInt(item) }
        }
    }
}
