/*
 * Serialises a component id and two integer id lists into a GraphQL input object through Apollo's
 * field marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ItemSetTracksInput(
  val componentId: Int,
  val itemIds: List<Int>,
  val trackIds: List<Int>,
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    // Ids are written in list order, duplicates included, with no check against each other.
    writer.writeList("itemIds") { listItemWriter ->
      this.itemIds.forEach {
        listItemWriter.writeInt(it)
      }
    }
    writer.writeList("trackIds") { listItemWriter ->
      this.trackIds.forEach {
        listItemWriter.writeInt(it)
      }
    }
  }
}
