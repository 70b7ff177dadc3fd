/*
 * Builds the GraphQL input object for creating an event app from a required event id and pass type
 * plus optional fields wrapped in Apollo Input. The marshaller always writes the required fields
 * and writes each optional one only when it is defined. An absent field is therefore left out of
 * the payload, while a defined null is still sent.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class EventAppCreateInput(
  val eventId: Int,
  val appId: Input<Int> = Input.absent(),
  val passType: EventAppPassTypeEnum,
  val accessCode: Input<String> = Input.absent(),
  val passCode: Input<String> = Input.absent(),
  val settings: Input<EventAppSettingsInput> = Input.absent(),
  val description: Input<DescriptionInput> = Input.absent(),
  val webApp: Input<WebAppInput> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.apply {
      writeInt("eventId", eventId)
      // The Input.absent() default leaves defined false, so appId is skipped entirely rather than
      // written as null.
      if (appId.defined) {
        writeInt("appId", appId.value)
      }
      // The enum is sent as its rawValue string, for example "INVITE_ONLY".
      writeString("passType", passType.rawValue)
      if (accessCode.defined) {
        writeString("accessCode", accessCode.value)
      }
      if (passCode.defined) {
        writeString("passCode", passCode.value)
      }
      if (settings.defined) {
        writeObject("settings", settings.value?.marshaller())
      }
      if (description.defined) {
        writeObject("description", description.value?.marshaller())
      }
      if (webApp.defined) {
        writeObject("webApp", webApp.value?.marshaller())
      }
    }
  }
}
