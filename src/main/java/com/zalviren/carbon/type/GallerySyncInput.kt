/*
 * Bundles an event id with a list of gallery inputs and serializes them as one GraphQL input
 * object, handing each list entry to that gallery's own marshaller.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class GallerySyncInput(
  val eventId: Int,
  val galleries: List<GalleryInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("eventId", eventId)
      // Each gallery is written as a nested object, keeping the list's order.
      writer.writeList("galleries") { listItemWriter ->
          galleries.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
  }
}
