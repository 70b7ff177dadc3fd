/*
 * Describes a partial update of one track, identified by componentId and id. The marshaller always
 * writes those two ids and then only the optional fields whose Input is defined, so absent fields
 * are left out of the request entirely.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class TrackUpdateInput(
  val componentId: Int,
  val id: Int,
  val name: Input<String> = Input.absent(),
  val tag: Input<String> = Input.absent(),
  val color: Input<String> = Input.absent(),
  val orderValue: Input<Int> = Input.absent(),
  val badgeIds: Input<List<Int>> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeInt("componentId", componentId)
    it.writeInt("id", id)
    if (name.defined) {
      it.writeString("name", name.value)
    }
    if (tag.defined) {
      it.writeString("tag", tag.value)
    }
    if (color.defined) {
      it.writeString("color", color.value)
    }
    if (orderValue.defined) {
      it.writeInt("orderValue", orderValue.value)
    }
    if (badgeIds.defined) {
      val badgeIdList = badgeIds.value
      // A defined but null list gets no ListWriter, so writeList receives null and badgeIds is
      // sent as null rather than as an empty list; an empty list instead writes no items.
      val altName = if (badgeIdList != null) {
        InputFieldWriter.ListWriter { listItem ->
          badgeIdList.forEach { item ->
            listItem.writeInt(item)
          }
        }
      } else {
        null
      }
      it.writeList("badgeIds", altName)
    }
  }
}
