/*
 * Loads an event's feed from the default Realm. Announcements are turned into a list, sorted
 * newest first and cut to a few, and a separate query counts incoming connection requests. The
 * Realm instance is opened in attachView and closed in detachView, so loadFeed must only run while
 * a view is attached. Both queries are registered with addDisposable and report to the view
 * through WorkerDisposableSingleObserver callbacks. Only the announcement observer calls the
 * view's state methods.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Smart-feed of an event's landing page: the newest announcements of the event (at most
 * MAX_ANNOUNCEMENTS) and the number of connection requests waiting for the user. With no
 * announcement the feed shows its no-data state.
 */
public class WhatsUpPresenterImpl extends BaseFragmentPresenterImpl<WhatsUpView> implements WhatsUpPresenter {

    /**
     * Cut-off for the sorted list. A value of 0 would always give an empty list and so the no-data
     * state.
     */
    public static final int MAX_ANNOUNCEMENTS = 3;

    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final AttendeeInteractor attendeeInteractor;
    private Realm realm;

    public WhatsUpPresenterImpl(EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
                                AttendeeInteractor attendeeInteractor) {
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
        this.attendeeInteractor = attendeeInteractor;
    }

    @Override
    public void attachView(WhatsUpView view, CompositeDisposable compositeDisposable) {
        // Opened before the base class takes the view, so realm is set once the view is attached.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Closed after the base detach runs. The next attachView opens a fresh instance.
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    @Override
    public void loadFeed(long eventId) {
        addDisposable(eventInteractor.getEventAnnouncements(realm, eventId)
                .map(results -> {
                    // Turns the query results into an ArrayList through RealmInteractorImpl before
                    // sorting.
                    ArrayList<Announcement> announcements = RealmInteractorImpl.copyArrayListProperties(realm, results);
                    // Comparing second to first sorts by post time descending: times 10, 40, 20,
                    // 30 become 40, 30, 20, 10.
                    announcements.sort((first, second) -> Long.compare(second.getPostTime(), first.getPostTime()));
                    // Keeps the first min(MAX_ANNOUNCEMENTS, size) items, so 40, 30, 20 from the
                    // four above, and an empty list stays empty. subList is a view of the sorted
                    // list, so it is wrapped in a new ArrayList.
                    return new ArrayList<>(announcements.subList(0, Math.min(MAX_ANNOUNCEMENTS, announcements.size())));
                })
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Announcement>>(view, false) {
                    @Override
                    public void onSuccess(@NonNull ArrayList<Announcement> announcements) {
                        super.onSuccess(announcements);
                        if (announcements.isEmpty()) {
                            view.onNoDataState();
                        } else {
                            // The list is filled before the layout switches to the content state.
                            view.showAnnouncementList(announcements);
                            view.onContentState();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failed announcement load shows the error state. The connection count
                        // has its own observer and is not affected.
                        view.onErrorState();
                    }
                }));

        // Second, independent query on the same Realm. It has no onError override, so a failure
        // gets only the base observer's handling.
        addDisposable(connectionInteractor.getIncomingConnections(realm)
                .subscribeWith(new WorkerDisposableSingleObserver<RealmResults<Connection>>(view, false, false) {
                    @Override
                    public void onSuccess(@NonNull RealmResults<Connection> connections) {
                        super.onSuccess(connections);
                        // The count is the size of the incoming-connection results, which is 0
                        // when there are none.
                        view.showConnectionRequestCount(connections.size());
                    }
                }));
    }
}
