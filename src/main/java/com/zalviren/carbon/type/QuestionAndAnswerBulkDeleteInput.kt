/*
 * Serializes a bulk delete of question-and-answer ids within one event, and both fields are
 * required and always written.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QuestionAndAnswerBulkDeleteInput(
        val eventId: Int,
        val ids: List<Int>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("eventId", eventId)
        // An empty ids list is still written, as an empty list.
        writer.writeList("ids") { listItemWriter ->
            ids.forEach() { listItem ->
                listItemWriter.writeInt(listItem)
            }
        }
    }
}
