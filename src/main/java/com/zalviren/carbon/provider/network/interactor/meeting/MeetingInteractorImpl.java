/*
 * Sends meeting proposals and answers to the server, and mirrors each accepted proposal locally.
 * proposeMeeting looks up the event the user is inside and posts the request under that event's
 * id. It then builds a Meeting from the returned id and the caller's own values, stores it in
 * Realm, and announces the stored copy on the event bus as an UpdateMeetingEvent. answerMeeting
 * sends only the decision and discards the reply. Both methods get the service by subscribing to
 * the injected Single, so nothing is sent until the returned Completable is subscribed.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.request.MeetingRequest;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class MeetingInteractorImpl implements MeetingInteractor {
    private static final String TAG = MeetingInteractorImpl.class.getSimpleName();

    /**
     * Each call flatMaps over this Single, so the service is obtained only when a returned chain
     * is subscribed.
     */
    private final Single<MeetingService> meetingServiceSingle;
    private final RealTimeManager realTimeManager;

    public MeetingInteractorImpl(Single<MeetingService> meetingServiceSingle, RealTimeManager realTimeManager) {
        this.meetingServiceSingle = meetingServiceSingle;
        this.realTimeManager = realTimeManager;
    }

    /**
     * startTime is in seconds and duration in minutes; the meeting belongs to the event the user is inside.
     */
    @Override
    public Completable proposeMeeting(long targetId, String conversationId, String meetingName, long startTime, long duration,
                                      String meetingLocation, String timeZone) {
        Logger.debug(TAG, "proposeMeeting() called with: targetId = [" + targetId + "], startTime = [" + startTime + "], duration = [" + duration + "]");
        // The end time is startTime plus duration converted to seconds. For example, a start of
        // 1000 and a duration of 30 give 1000 + 30 * 60 = 2800.
        MeetingRequest request = new MeetingRequest(targetId, conversationId, meetingName, startTime, startTime + duration * 60,
                meetingLocation, timeZone);
        // The event lookup runs at subscription, not when the method is called. When the user is
        // inside no event, the id 0 is used and the request is still sent.
        return Single.fromCallable(() -> {
                    Event event = EventHelper.getInsideEvent();
                    return event == null ? 0L : event.getId();
                })
                .flatMap(eventId -> meetingServiceSingle.flatMap(meetingService -> meetingService.proposeMeeting(eventId, request).singleOrError()))
                .flatMap(response -> {
                    Meeting meeting = new Meeting();
                    // The server returns the id as a string. A non-numeric id throws
                    // NumberFormatException, which fails the returned Completable.
                    meeting.setId(Long.parseLong(response.get().getId()));
                    // The proposer, stored as the source, is the signed-in user; the target is the
                    // user the proposal went to.
                    meeting.setSourceId(SessionManager.getCurrentUser().getId());
                    meeting.setTargetId(targetId);
                    meeting.setName(meetingName);
                    meeting.setLocation(meetingLocation);
                    meeting.setStartTime(startTime);
                    // The local copy keeps the start in seconds and the duration in minutes as
                    // passed in; it stores no end time.
                    meeting.setDuration(duration);
                    // The copy is stored in Realm before anything is posted. The stored meeting
                    // this emits is the one carried by the UpdateMeetingEvent, and a storage
                    // failure fails the chain before any event is posted.
                    return RealmInteractorImpl.copyToRealmOrUpdateAsync(meeting);
                })
                .flatMapCompletable(meeting -> Completable.fromAction(() -> BasePresenterImpl.getEventBusManager().post(new UpdateMeetingEvent(meeting))));
    }

    @Override
    public Completable answerMeeting(long meetingId, boolean accepted) {
        // The boolean becomes the string "accept" or "decline". ignoreElements drops the response
        // body, so the Completable only signals success or the service's error.
        return meetingServiceSingle.flatMapCompletable(meetingService ->
                meetingService.answerMeeting(meetingId, accepted ? "accept" : "decline").ignoreElements());
    }
}
