/*
 * Declares the Retrofit calls for meetings: proposing one within an event and answering an
 * existing one. Both emit the base response document, which has no typed payload, through an
 * Observable.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.MeetingRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeetingService {

    /**
     * The event id fills the path and the proposal's details go in the request body.
     */
    @POST("v4/events/{eventId}/meetings")
    Observable<CarbonBaseDocumentResponse> proposeMeeting(@Path("eventId") long eventId, @Body MeetingRequest request);

    /**
     * answer is "accept" or "decline".
     */
    @POST("v4/meetings/{meetingId}/{answer}")
    Observable<CarbonBaseDocumentResponse> answerMeeting(@Path("meetingId") long meetingId, @Path("answer") String answer);
}
