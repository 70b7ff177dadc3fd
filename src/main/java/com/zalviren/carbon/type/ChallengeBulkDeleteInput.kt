/*
 * Serialises a component id and the integer ids to delete under it as one GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ChallengeBulkDeleteInput(
    val componentId: Int,
    val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeInt("componentId", componentId)
        // Ids are written in list order, and duplicates are passed through unchanged.
        it.writeList("ids") { listItemWriter ->
            ids.forEach { item -> listItemWriter.writeInt(item) }
        }
    }
}
