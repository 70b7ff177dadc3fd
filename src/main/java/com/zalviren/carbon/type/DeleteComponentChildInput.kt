/*
 * Writes the component id, the model enum as its raw string and the ids as an int list; all three
 * fields are always written.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DeleteComponentChildInput(
  val componentId: Int,
  val model: ComponentChildEnum,
  val ids: List<Int>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("model", model.rawValue)
    // An empty ids list produces an empty list.
    writer.writeList("ids") { listItemWriter ->
        ids.forEach { listItemWriter.writeInt(it) }
    }
  }
}
