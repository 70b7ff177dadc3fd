/*
 * Serializes the arguments for creating an app into GraphQL input fields: name and the nested
 * settings object are always written, while color, logo and contact info are written only when
 * their Input was set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class AppCreateInput(
    val name: String,
    val color: Input<String?> = Input.absent(),
    val logo: Input<String?> = Input.absent(),
    val settings: AppSettingsInput,
    val technicalContactInfo: Input<AppContactInput?> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("name", name)
        if (color.defined) {
            writer.writeString("color", color.value)
        }
        if (logo.defined) {
            writer.writeString("logo", logo.value)
        }
        writer.writeObject("settings", settings.marshaller())
        if (technicalContactInfo.defined) {
            // A defined Input that holds null passes null here, so the field is sent as an
            // explicit null rather than left out.
            writer.writeObject("technicalContactInfo", technicalContactInfo.value?.marshaller())
        }
    }
}
