/*
 * Writes a component id plus a list of documents, each serialized in list order by its own
 * DocumentInput marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DocumentCreateInput(
  val componentId: Int,
  val documents: List<DocumentInput>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeList("documents") { listItemWriter ->
        documents.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}
