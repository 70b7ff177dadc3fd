package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ChallengeBulkDeleteInput(
    val componentId: Int,
    val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.f("componentId", componentId)
        // Ids are written in list order with duplicates kept; an empty list adds no items.
        it.g("ids") { listItemWriter ->
            ids.forEach { item -> listItemWriter.a(item) }
        }
    }
}
