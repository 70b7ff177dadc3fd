/*
 * Carries rule text for a component as a GraphQL input object: componentId is always sent, and
 * each rule field is sent only when it is set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class GameUpdateInput(
  val componentId: Int,
  val ruleTitle: Input<String?> = Input.absent(),
  val ruleBody: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("componentId", componentId)
      // Title and body are checked separately, so an update can change one and leave the other out
      // of the request.
      if (ruleTitle.defined) {
        writer.writeString("ruleTitle", ruleTitle.value)
      }
      if (ruleBody.defined) {
        writer.writeString("ruleBody", ruleBody.value)
      }
    }
  }
}
