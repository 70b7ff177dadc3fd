/*
 * A GraphQL input of component settings: three flags and a default calendar view, each sent only
 * when defined.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class ComponentSettingsInput(
  val isHidden: Input<Boolean?> = Input.absent(),
  val isViewerCountEnabled: Input<Boolean?> = Input.absent(),
  val isSessionReminderEnabled: Input<Boolean?> = Input.absent(),
  val defaultCalendarView: Input<String?> = Input.absent()
) : InputType {
  /**
   * Absent settings are left out and a defined null is sent as an explicit null; with only
   * isHidden set to true, the input carries just isHidden: true.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (isHidden.defined) {
      writer.writeBoolean("isHidden", isHidden.value)
    }
    if (isViewerCountEnabled.defined) {
      writer.writeBoolean("isViewerCountEnabled", isViewerCountEnabled.value)
    }
    if (isSessionReminderEnabled.defined) {
      writer.writeBoolean("isSessionReminderEnabled", isSessionReminderEnabled.value)
    }
    if (defaultCalendarView.defined) {
      writer.writeString("defaultCalendarView", defaultCalendarView.value)
    }
  }
}
