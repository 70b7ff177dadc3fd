package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Bulk delete polls input
 */
@StabilityInferred(parameters = 0)
data class PollBulkDeleteInput(
  /**
   * Id of the event in which the polls are deleted
   */
  val eventId: Int,
  /**
   * Ids of the deleted polls
   */
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("eventId", eventId)
    // Ids are written in list order, with duplicates kept. An empty list still writes "ids" as an
    // empty array.
    it.writeList("ids") { listItemWriter ->
      ids.forEach {
        listItemWriter.writeInt(it)
      }
    }
  }
}
