/*
 * Reaches the session endpoints and keeps local storage in step with what they return.
 * getAttendeeListPage fetches one page of attendees and stores them under the session's attendee
 * holder through AttendeeHolderInteractor. It returns the page together with its meta and links so
 * the caller can ask for the next url. updateJoinStatusJsonApi first sends the join change and
 * then refetches the session. It stores the returned exchange and then the session in Realm, sets
 * or cancels the reminder, and emits the stored session. Every step runs inside a chain subscribed
 * to the service Single, so nothing happens until the result is subscribed.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.request.SessionJoinRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class SessionInteractorImpl implements SessionInteractor {
    private static final String TAG = SessionInteractorImpl.class.getSimpleName();

    /**
     * The three ids fill the template in order. For example, event 5, component 7 and session 9
     * give "v4/events/5/components/7/sessions/9/attendees".
     */
    private static final String SESSION_ATTENDEE_LIST_URL = "v4/events/%1$s/components/%2$s/sessions/%3$s/attendees";
    /**
     * Holder type of the attendees who joined a session; the holder's relation is the session.
     */
    private static final int ATTENDEE_HOLDER_TYPE_SESSION = 2;

    private final Single<SessionService> sessionServiceSingle;
    /**
     * Keeps the attendees stored per holder, keyed by holder type, component id and session id.
     */
    private final AttendeeHolderInteractor attendeeHolderInteractor;

    public SessionInteractorImpl(Single<SessionService> sessionServiceSingle, AttendeeHolderInteractor attendeeHolderInteractor) {
        this.sessionServiceSingle = sessionServiceSingle;
        this.attendeeHolderInteractor = attendeeHolderInteractor;
    }

    /**
     * The first page replaces what the session's holder kept; the next pages are added to it.
     */
    @Override
    public Single<PaginationHolder<List<Attendee>>> getAttendeeListPage(boolean isFirstPage, @Nullable String url, long eventId,
                                                                        long componentId, long sessionId) {
        // A non-empty url, such as a next-page link, is used as it is and the ids do not change
        // it. A null or empty url builds the first-page address from the ids. componentId and
        // sessionId still key the stored holder in both cases.
        String pageUrl = TextUtilsFrame.isNotEmpty(url) ? url : String.format(SESSION_ATTENDEE_LIST_URL, eventId, componentId, sessionId);
        return sessionServiceSingle.flatMap(sessionService -> sessionService.getSessionAttendeeList(pageUrl).singleOrError())
                .flatMap(document -> {
                    // The response is cast to an array document of AttendeeJsonApi. Any other
                    // document type throws ClassCastException and fails the Single.
                    List<Attendee> attendees = Attendee.fromJsonApi((CarbonArrayDocument<AttendeeJsonApi>) document);
                    // Only the first page clears the holder, so attendees from an earlier load do
                    // not mix with the new list. Later pages skip clearing, so the pages
                    // accumulate.
                    Completable clear = isFirstPage
                            ? attendeeHolderInteractor.removeHolderAttendeesAsync(ATTENDEE_HOLDER_TYPE_SESSION, componentId, sessionId)
                            : Completable.complete();
                    // The steps run in order: clear, then insert, then emit. The page reaches the
                    // caller only after storage finishes, and a failure in either storage step
                    // fails the Single instead.
                    return clear
                            .andThen(attendeeHolderInteractor.insertHolderAttendeesAsync(ATTENDEE_HOLDER_TYPE_SESSION, componentId, sessionId,
                                    attendees, false))
                            .andThen(Single.just(new PaginationHolder<>(attendees, document.getMetaJsonApi(), document.getLinkJsonApi())));
                });
    }

    /**
     * The session comes back from the server with its new attendee count and this user's exchange,
     * and replaces the stored one.
     */
    @Override
    public Single<Session> updateJoinStatusJsonApi(long eventId, long componentId, long sessionId, boolean isJoined,
                                                   @Nullable Integer reminderOption) {
        Logger.debug(TAG, "updateJoinStatusJsonApi() called with: sessionId = [" + sessionId + "], isJoined = [" + isJoined + "]");
        // reminderOption is passed through unchanged, null when no reminder was chosen. The join
        // response is kept as exchangeDocument for the steps below.
        return sessionServiceSingle.flatMap(sessionService -> sessionService.updateJoinStatus(eventId, componentId, sessionId,
                        new SessionJoinRequest(isJoined, reminderOption)).singleOrError()
                .flatMap(exchangeDocument -> sessionService.getSessionJsonApi(eventId, componentId, sessionId).singleOrError()
                        .flatMap(sessionDocument -> {
                            // The session is fetched only after the join call succeeds, so the
                            // parsed session already reflects the change.
                            Session session = Session.fromJsonApi(sessionDocument.get());
                            // The user's exchange comes from the join response, not from the
                            // session document.
                            SessionExchange sessionExchange = SessionExchange.fromJsonApi(exchangeDocument.get());
                            session.setSessionExchange(sessionExchange);
                            // The joining flag is stored as false, whatever the parsed session
                            // held.
                            session.setJoining(false);
                            // The exchange is stored first, then the session. The Realm copy of
                            // the session is what the reminder step uses and what is emitted. For
                            // example, an exchange that is attending but has reminder time 0 takes
                            // the delete branch below.
                            return RealmInteractorImpl.copyToRealmOrUpdateAsync(sessionExchange).flatMap(exchange -> RealmInteractorImpl.copyToRealmOrUpdateAsync(session))
                                    // the reminder chosen on joining sets its alarm; leaving, or joining without one, cancels it
                                    .flatMap(stored -> (sessionExchange.isAttending() && sessionExchange.getReminderTime() > 0
                                            ? SessionHelper.handleSessionReminder(stored, sessionExchange)
                                            : Completable.fromAction(() -> ReminderHelper.deleteReminder(sessionId, eventId, componentId)))
                                            .andThen(Single.just(stored)));
                        })));
    }
}
