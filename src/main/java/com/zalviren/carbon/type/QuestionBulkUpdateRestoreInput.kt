/*
 * Holds the event, question-and-answer and question ids for a bulk restore, and writes them as
 * GraphQL input fields, with no status field.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * `QuestionBulkUpdateRestoreInput` is an input type for the `QuestionAndAnswer` model.
 */
data class QuestionBulkUpdateRestoreInput(
  val eventId: Int,
  val questionAndAnswerId: Int,
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("questionAndAnswerId", questionAndAnswerId)
    // Writes one Int element per id, in list order.
    writer.writeList("ids") { listItemWriter -> ids.forEach { listItemWriter.writeInt(it) } }
  }
}
