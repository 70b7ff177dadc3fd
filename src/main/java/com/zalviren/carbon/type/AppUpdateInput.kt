/*
 * Marshals an app update into a GraphQL input object: the required id is always written, and every
 * other field only when its Input is defined. Settings and contact info are written through their
 * own nested marshallers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppUpdateInput(
        val id: Int,
        val ssoTeamId: Input<Int> = Input.absent(),
        val name: Input<String> = Input.absent(),
        val color: Input<String> = Input.absent(),
        val logo: Input<String> = Input.absent(),
        val settings: Input<AppSettingsInput> = Input.absent(),
        val technicalContactInfo: Input<AppContactInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("id", id)
        if (ssoTeamId.defined) {
            writer.writeInt("ssoTeamId", ssoTeamId.value)
        }
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (color.defined) {
            writer.writeString("color", color.value)
        }
        if (logo.defined) {
            writer.writeString("logo", logo.value)
        }
        if (settings.defined) {
            // A defined but null settings value passes null instead of a marshaller, so the field
            // is sent as an explicit null rather than omitted.
            writer.writeObject("settings", settings.value?.marshaller())
        }
        if (technicalContactInfo.defined) {
            writer.writeObject("technicalContactInfo", technicalContactInfo.value?.marshaller())
        }
    }
}
