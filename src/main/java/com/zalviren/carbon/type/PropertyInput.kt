/*
 * Serializes one property as a GraphQL input object, writing each field only when its Input
 * wrapper is defined. The properties field holds more PropertyInput values, each written with this
 * same marshaller, so a tree of nested properties is written as deep as the data goes.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PropertyInput(
        val id: Input<Int> = Input.absent(),
        val name: Input<String> = Input.absent(),
        val properties: Input<List<PropertyInput>?> = Input.absent(),
        val propertyGroupId: Input<Int> = Input.absent(),
        val pictureUrl: Input<String> = Input.absent(),
        val url: Input<String> = Input.absent(),
        val orderValue: Input<Int> = Input.absent(),
        val webPlatform: Input<WebPlatformEnum> = Input.absent(),
        val forwardData: Input<Boolean> = Input.absent()
) : InputType {
    /**
     * Fields are written in declaration order, and absent ones produce no key at all.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeInt("id", id.value)
        }
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (properties.defined) {
            // Each child writes its own fields as a nested object, and a defined null list is
            // passed on as null.
            writer.writeList("properties", properties.value ?.let { value ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    value.forEach() { listItem ->
                        listItemWriter.writeObject(listItem.marshaller())
                    }
                }
            })
        }
        if (propertyGroupId.defined) {
            writer.writeInt("propertyGroupId", propertyGroupId.value)
        }
        if (pictureUrl.defined) {
            writer.writeString("pictureUrl", pictureUrl.value)
        }
        if (url.defined) {
            writer.writeString("url", url.value)
        }
        if (orderValue.defined) {
            writer.writeInt("orderValue", orderValue.value)
        }
        if (webPlatform.defined) {
            // The enum goes out as its rawValue string, and a defined null value gives null
            // through the safe call.
            writer.writeString("webPlatform", webPlatform.value?.rawValue)
        }
        if (forwardData.defined) {
            writer.writeBoolean("forwardData", forwardData.value)
        }
    }
}
