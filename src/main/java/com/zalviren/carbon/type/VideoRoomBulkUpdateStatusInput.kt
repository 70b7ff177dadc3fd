/*
 * Holds the arguments for applying one status to many video rooms and writes them as a GraphQL
 * input object with three required fields.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class VideoRoomBulkUpdateStatusInput(
  val componentId: Int,
  val status: VideoRoomStatusEnum,
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeInt("componentId", this.componentId)
      writer.writeString("status", this.status.rawValue)
      // Each id is written as an int in list order, so duplicates are sent as given.
      writer.writeList("ids") { listItemWriter ->
        this.ids.forEach { listItemWriter.writeInt(it)
        }
      }
    }
  }
}
