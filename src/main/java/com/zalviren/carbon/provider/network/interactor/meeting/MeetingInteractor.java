/*
 * Declares asynchronous meeting actions: proposing a meeting to another user in a conversation,
 * and accepting or declining a meeting by its id.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import io.reactivex.rxjava3.core.Completable;

public interface MeetingInteractor {

    Completable proposeMeeting(long targetId, String conversationId, String meetingName, long startTime, long duration,
                               String meetingLocation, String timeZone);

    Completable answerMeeting(long meetingId, boolean accepted);
}
