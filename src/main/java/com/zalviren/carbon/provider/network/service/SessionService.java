/*
 * Declares the Retrofit calls for sessions inside an event component: reading one session,
 * changing whether the user joins it, and listing its attendees. The first two address the session
 * by event, component and session id, while the attendee list is read from a URL the caller
 * supplies.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.model.request.SessionJoinRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface SessionService {

    @GET("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}")
    Observable<CarbonObjectDocument<SessionJsonApi>> getSessionJsonApi(@Path("eventId") long eventId,
            @Path("componentId") long componentId, @Path("sessionId") long sessionId);

    /**
     * Sends the join choice as the body of a PUT and gets back an exchange document.
     */
    @PUT("v4/events/{eventId}/components/{componentId}/sessions/{sessionId}/join")
    Observable<CarbonObjectDocument<SessionExchangeJsonApi>> updateJoinStatus(@Path("eventId") long eventId,
            @Path("componentId") long componentId, @Path("sessionId") long sessionId, @Body SessionJoinRequest request);

    @GET
    Observable<CarbonArrayDocument<AttendeeJsonApi>> getSessionAttendeeList(@Url String url);
}
