/*
 * Serialises an event id and its list of banner inputs as one GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BannerSyncInput(
    val eventId: Int,
    val banners: List<BannerInput>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeInt("eventId", eventId)
        // Each banner writes its own fields through its own marshaller, in list order.
        it.writeList("banners") { listItemWriter ->
            banners.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
    }
}
