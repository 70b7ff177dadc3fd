/*
 * Carries the fields of an event-app update and turns them into GraphQL input through its
 * marshaller. Only eventId is always written. Each other field is written only when its Input is
 * defined, so a field left at Input.absent() is left out of the request, while a defined Input
 * holding null is sent as an explicit null.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@kotlin.Suppress("unused")
data class EventAppUpdateInput(
        val eventId: Int,
        val passType: Input<EventAppPassTypeEnum> = Input.absent(),
        val accessCode: Input<String> = Input.absent(),
        val passCode: Input<String> = Input.absent(),
        val settings: Input<EventAppSettingsInput> = Input.absent(),
        val description: Input<DescriptionInput> = Input.absent(),
        val webApp: Input<WebAppInput> = Input.absent(),
        val webAppPreview: Input<WebAppInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("eventId", eventId)
    if (passType.defined) {
      // Enum values go out as their rawValue string; the safe call turns a defined null into a
      // null write instead of a failure.
      writer.writeString("passType", passType.value?.rawValue)
    }
    if (accessCode.defined) {
      writer.writeString("accessCode", accessCode.value)
    }
    if (passCode.defined) {
      writer.writeString("passCode", passCode.value)
    }
    if (settings.defined) {
      writer.writeObject("settings", settings.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (webApp.defined) {
      writer.writeObject("webApp", webApp.value?.marshaller())
    }
    if (webAppPreview.defined) {
      writer.writeObject("webAppPreview", webAppPreview.value?.marshaller())
    }
  }
}
