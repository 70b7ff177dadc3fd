/*
 * Wraps the optional home layout as a GraphQL input object, which EventAppCreateInput nests under
 * "settings".
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class EventAppSettingsInput(
  val homeLayout: Input<EventAppSettingsHomeLayoutEnum> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.apply {
      if (homeLayout.defined) {
        // A defined Input holding null writes a null string, while an absent one writes nothing,
        // so the field is omitted.
        writeString("homeLayout", homeLayout.value?.rawValue)
      }
    }
  }
}
