/*
 * Serializes a component update into GraphQL input fields: eventId, id and featureTypeId are
 * always written, while each Input-wrapped field is written only when it is defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ComponentUpdateInput(
  val eventId: Int,
  val id: Int,
  val typeId: Input<Int> = Input.absent(),
  val pictureUrl: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent(),
  val featureTypeId: Int,
  val settings: Input<ComponentSettingsInput?> = Input.absent(),
  val badgeIds: Input<List<Int>?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    writer.writeInt("id", id)
    // An absent Input is skipped entirely, so the field is left out of the request instead of
    // being sent as null.
    if (typeId.defined) {
      writer.writeInt("typeId", typeId.value)
    }
    if (pictureUrl.defined) {
      writer.writeString("pictureUrl", pictureUrl.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    writer.writeInt("featureTypeId", featureTypeId)
    if (settings.defined) {
      // settings and badgeIds can be defined with a null value; the safe call then gives the
      // writer null instead of a nested marshaller or list writer, so an explicit null is sent.
      writer.writeObject("settings", settings.value?.marshaller())
    }
    if (badgeIds.defined) {
      writer.writeList("badgeIds", badgeIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { listItemWriter.writeInt(it) }
          }
      })
    }
  }
}
