package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * name and id are required and are always written; every other field is an Input wrapper that
 * defaults to Input.c.a().
 */
data class TeamUpdateInput(
        val name: String,
        val maxEventCount: Input<Int> = Input.c.a(),
        val maxAppCount: Input<Int> = Input.c.a(),
        val maxLeadRetrievalCredits: Input<Int> = Input.c.a(),
        val maxLiveDisplayCount: Input<Int> = Input.c.a(),
        val maxCommunityCount: Input<Int> = Input.c.a(),
        val maxSsoCount: Input<Int> = Input.c.a(),
        val maxRtmpCount: Input<Int> = Input.c.a(),
        val registrationType: Input<RegistrationTypeEnum> = Input.c.a(),
        val maxRegistrationCount: Input<Int> = Input.c.a(),
        val registrationFeePercentage: Input<Double> = Input.c.a(),
        val registrationFeeFixed: Input<String> = Input.c.a(),
        val id: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.a("name", name)
            // Each optional field is written only when its b is true; otherwise its key never
            // reaches the writer.
            if (maxEventCount.b) writer.f("maxEventCount", maxEventCount.a)
            if (maxAppCount.b) writer.f("maxAppCount", maxAppCount.a)
            if (maxLeadRetrievalCredits.b) writer.f("maxLeadRetrievalCredits", maxLeadRetrievalCredits.a)
            if (maxLiveDisplayCount.b) writer.f("maxLiveDisplayCount", maxLiveDisplayCount.a)
            if (maxCommunityCount.b) writer.f("maxCommunityCount", maxCommunityCount.a)
            if (maxSsoCount.b) writer.f("maxSsoCount", maxSsoCount.a)
            if (maxRtmpCount.b) writer.f("maxRtmpCount", maxRtmpCount.a)
            // registrationType.a may be null, and the safe call then passes null to writer.a
            // instead of throwing.
            if (registrationType.b) writer.a("registrationType", registrationType.a?.rawValue)
            if (maxRegistrationCount.b) writer.f("maxRegistrationCount", maxRegistrationCount.a)
            if (registrationFeePercentage.b) writer.d("registrationFeePercentage", registrationFeePercentage.a)
            if (registrationFeeFixed.b) writer.a("registrationFeeFixed", registrationFeeFixed.a)
            writer.f("id", id)
        }
    }
}
