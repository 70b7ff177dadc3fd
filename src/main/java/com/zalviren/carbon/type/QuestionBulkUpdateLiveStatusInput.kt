/*
 * Holds the event, question-and-answer and question ids for a bulk live-status change, and writes
 * them as GraphQL input fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * `QuestionBulkUpdateLiveStatusInput` is an input type for the `QuestionAndAnswer` model.
 */
data class QuestionBulkUpdateLiveStatusInput(
  val eventId: Int,
  val questionAndAnswerId: Int,
  val ids: List<Int>,
  val status: QuestionUpdateLiveStatusEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("questionAndAnswerId", questionAndAnswerId)
    // Writes one Int element per id, in list order.
    writer.writeList("ids") { listItemWriter -> ids.forEach { listItemWriter.writeInt(it) } }
    // The enum goes out as its rawValue string, so UNKNOWN__ is sent as that literal text.
    writer.writeString("status", status.rawValue)
  }
}
