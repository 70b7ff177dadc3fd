/*
 * Retrofit declaration of two attendee calls: posting a ContactRequest to an attendee under a
 * given account id, and reading an event's attendee filters as an array document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AttendeeService {

    /**
     * Both ids are path segments, the ContactRequest is the body, and the reply is typed only as
     * the base document.
     */
    @POST("v4/attendees/{attendeeId}/accounts/{accountId}/contact")
    Observable<CarbonBaseDocumentResponse> contactAttendee(@Path("attendeeId") long attendeeId, @Path("accountId") long accountId,
            @Body ContactRequest request);

    @GET("v4/events/{eventId}/attendee_filters")
    Observable<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilter(@Path("eventId") long eventId);
}
