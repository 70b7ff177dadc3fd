/*
 * Describes a team update as a GraphQL input object: a required name and id, plus optional limits,
 * registration type and fee settings. When Apollo marshals the request it calls marshaller(),
 * which writes an optional field only if its Input wrapper is defined. A field left at the absent
 * default is therefore left out of the payload instead of being sent as null.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every optional parameter defaults to Input.absent(), so callers name only the fields they want
 * to change; name and id have no defaults and must always be given.
 */
data class TeamUpdateInput(
        val name: String,
        val maxEventCount: Input<Int> = Input.Companion.absent(),
        val maxAppCount: Input<Int> = Input.Companion.absent(),
        val maxLeadRetrievalCredits: Input<Int> = Input.Companion.absent(),
        val maxLiveDisplayCount: Input<Int> = Input.Companion.absent(),
        val maxCommunityCount: Input<Int> = Input.Companion.absent(),
        val maxSsoCount: Input<Int> = Input.Companion.absent(),
        val maxRtmpCount: Input<Int> = Input.Companion.absent(),
        val registrationType: Input<RegistrationTypeEnum> = Input.Companion.absent(),
        val maxRegistrationCount: Input<Int> = Input.Companion.absent(),
        val registrationFeePercentage: Input<Double> = Input.Companion.absent(),
        val registrationFeeFixed: Input<String> = Input.Companion.absent(),
        val id: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString("name", name)
            // An Input built with a null value still counts as defined, so it is written as an
            // explicit null, unlike an absent one.
            if (maxEventCount.defined) writer.writeInt("maxEventCount", maxEventCount.value)
            if (maxAppCount.defined) writer.writeInt("maxAppCount", maxAppCount.value)
            if (maxLeadRetrievalCredits.defined) writer.writeInt("maxLeadRetrievalCredits", maxLeadRetrievalCredits.value)
            if (maxLiveDisplayCount.defined) writer.writeInt("maxLiveDisplayCount", maxLiveDisplayCount.value)
            if (maxCommunityCount.defined) writer.writeInt("maxCommunityCount", maxCommunityCount.value)
            if (maxSsoCount.defined) writer.writeInt("maxSsoCount", maxSsoCount.value)
            if (maxRtmpCount.defined) writer.writeInt("maxRtmpCount", maxRtmpCount.value)
            // The enum is sent as its raw string, and a defined null enum becomes a null string.
            if (registrationType.defined) writer.writeString("registrationType", registrationType.value?.rawValue)
            if (maxRegistrationCount.defined) writer.writeInt("maxRegistrationCount", maxRegistrationCount.value)
            if (registrationFeePercentage.defined) writer.writeDouble("registrationFeePercentage", registrationFeePercentage.value)
            if (registrationFeeFixed.defined) writer.writeString("registrationFeeFixed", registrationFeeFixed.value)
            writer.writeInt("id", id)
        }
    }
}
