/*
 * Contract for attendees: a Completable that sends a message to one attendee along with an account
 * id, and a Single holding one event's attendee component filters.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface AttendeeInteractor {

    Completable contact(long attendeeId, long accountId, String message);

    Single<CarbonArrayDocument<AttendeeFilterJsonApi>> getAttendeeComponentFilterList(long eventId);
}
