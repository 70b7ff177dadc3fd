/*
 * Runs one search across two sources that fill a shared results list. Session names are matched
 * first, synchronously, against the Realm query for the event's sessions. Then the first page of
 * the attendee list for the query is requested, and the names of its users are appended when it
 * arrives. The view receives the combined list once, on success or on error.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;

/**
 * Searches the event's sessions (by name, in Realm) and its attendees (by the backend's attendee
 * search) and hands the matching names to the view, sessions first.
 */
public class GlobalSearchToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<GlobalSearchToolbarView> implements GlobalSearchToolbarPresenter {

    private final EventInteractor eventInteractor;
    private final SessionInteractor sessionInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final AttendeeInteractor attendeeInteractor;

    public GlobalSearchToolbarPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor,
                                            ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
        this.connectionInteractor = connectionInteractor;
        this.attendeeInteractor = attendeeInteractor;
    }

    @Override
    public void search(long eventId, String query) {
        // Shared by the Realm pass and the network callbacks, so session matches always come
        // before attendee names.
        final List<String> results = new ArrayList<>();
        // Lowercasing both sides with Locale.ROOT makes the match case-insensitive in the same way
        // on every device; for example, "KEY" becomes "key" and matches the session "Keynote
        // Talk".
        final String lowerQuery = query.toLowerCase(Locale.ROOT);
        try (Realm realm = Realm.getDefaultInstance()) {
            // The Realm is closed after the loop; only String names leave it, and those stay
            // usable afterwards.
            for (Session session : eventInteractor.getEventSessionsQuery(realm, eventId).findAll()) {
                // Sessions without a name are skipped; a match is any substring, so an empty query
                // matches every named session.
                if (session.getName() != null && session.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    results.add(session.getName());
                }
            }
        }
        // Only page 1 is fetched, and the query goes out exactly as typed, without lowercasing.
        addDisposable(eventInteractor.getAttendeeListPage(false, eventId, 1, query)
                .subscribeWith(new WorkerDisposableSingleObserver<PaginationHolder<List<Attendee>>>(view, true) {
                    @Override
                    public void onSuccess(PaginationHolder<List<Attendee>> holder) {
                        super.onSuccess(holder);
                        for (Attendee attendee : holder.getPaginatedData()) {
                            // Attendees with no user contribute no name.
                            if (attendee.getUser() != null) {
                                results.add(attendee.getUser().getFullName());
                            }
                        }
                        view.showSearchResults(results);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the session matches are still shown; for example, if the
                        // query "dev" matches the session "DevOps Day" and the attendee request
                        // fails, the view receives just that one name.
                        view.showSearchResults(results);
                    }
                }));
    }
}
