/*
 * Carries a message template update as a GraphQL input object. registrationId, isActive and id are
 * always written, while message and buttons are written only when their Input wrappers are
 * defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MessageTemplateUpdateInput(
  val registrationId: Int,
  val message: Input<String> = Input.Companion.absent(),
  val buttons: Input<List<MessageTemplateButtonInput>> = Input.Companion.optional(emptyList()),
  val isActive: Boolean,
  val id: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.Companion.invoke { writer ->
    writer.writeInt("registrationId", registrationId)
    if (message.defined) {
      writer.writeString("message", message.value)
    }
    // buttons defaults to a defined empty list, so a caller that leaves it out still writes an
    // empty buttons list; only an explicit absent Input skips this block.
    if (buttons.defined) {
      writer.writeList("buttons", buttons.value?.let{ value: List<MessageTemplateButtonInput> ->
          InputFieldWriter.ListWriter.Companion.invoke { listItemWriter: InputFieldWriter.ListItemWriter ->
              value.forEach() { listItemWriter.writeObject(it.marshaller()) }
          } })
    }
    writer.writeBoolean("isActive", isActive)
    writer.writeInt("id", id)
  }
}
