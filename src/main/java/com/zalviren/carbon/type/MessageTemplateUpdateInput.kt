package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class MessageTemplateUpdateInput(
  val registrationId: Int,
  val message: Input<String> = Input.c.a(),
  val buttons: Input<List<MessageTemplateButtonInput>> = Input.c.c(emptyList()),
  val isActive: Boolean,
  val id: Int,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.a.invoke { writer ->
    writer.f("registrationId", registrationId)
    if (message.b) {
      writer.a("message", message.a)
    }
    // Written only when the b flag holds; each button goes through its own marshaller, in list
    // order.
    if (buttons.b) {
      writer.c("buttons", buttons.a?.let{ value: List<MessageTemplateButtonInput> ->
          InputFieldWriter.ListWriter.a.invoke { listItemWriter: InputFieldWriter.ListItemWriter ->
              value.forEach() { listItemWriter.e(it.marshaller()) }
          } })
    }
    writer.e("isActive", isActive)
    writer.f("id", id)
  }
}
