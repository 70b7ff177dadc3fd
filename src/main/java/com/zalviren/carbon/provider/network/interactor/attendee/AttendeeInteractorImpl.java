/*
 * Thin wrapper over AttendeeService: each method waits for the service Single, calls one endpoint
 * and turns its stream into a Single with singleOrError.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.request.ContactRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.network.service.AttendeeService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class AttendeeInteractorImpl implements AttendeeInteractor {
    private final Single<AttendeeService> attendeeServiceSingle;

    public AttendeeInteractorImpl(Single<AttendeeService> attendeeServiceSingle) {
        this.attendeeServiceSingle = attendeeServiceSingle;
    }

    @Override
    public Completable contact(long attendeeId , long accountId, String message) {
        // The message is wrapped in a ContactRequest; the response body is discarded, so callers
        // see only completion or the error.
        return attendeeServiceSingle.flatMap(attendeeService -> attendeeService.contactAttendee(attendeeId,accountId,
                new ContactRequest(message)).singleOrError())
                .ignoreElement();
    }

    @Override
    public Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilterList(long eventId) {
        return attendeeServiceSingle.flatMap(analyticsService -> analyticsService.getAttendeeComponentFilter(eventId).singleOrError());
    }
}
