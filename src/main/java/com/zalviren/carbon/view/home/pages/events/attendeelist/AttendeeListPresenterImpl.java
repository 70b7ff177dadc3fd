/*
 * Stores the event id given to executeAttendeeList and passes the component id on to the base
 * paginated presenter's single-id load. The first page and all later pages come from one task. It
 * builds the page URL, fetches that page for the stored event at the current offset and runs the
 * result through the base pagination handling. Refresh runs the base refresh and then reloads with
 * both ids.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl;
import com.drarerex.frame.provider.manager.OfflineErrorManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Loads the event's attendees page by page; offline, the attendees stored for the component are
 * shown instead.
 */
public class AttendeeListPresenterImpl extends BasePaginatedAttendeeListPresenterImpl<Attendee, AttendeeListView>
        implements AttendeeListPresenter {

    /**
     * Stays -1 until executeAttendeeList stores a real id.
     */
    private long eventId = -1;

    public AttendeeListPresenterImpl(EventInteractor eventInteractor,
                                     AttendeeInteractor attendeeInteractor,
                                     ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    @Override
    public void executeAttendeeList(long eventId, long componentId) {
        this.eventId = eventId;
        executeAttendeeList(componentId);
    }

    private Single<ArrayList<Attendee>> fetchAttendeeListTask() {
        // fromCallable defers reading the URL to subscription time, and the offset is read inside
        // flatMap, so each page uses the state current when it is fetched, not when the task was
        // built.
        return Single.fromCallable(this::getDynamicUrl)
                .flatMap(pageUrl -> eventInteractor.getAttendeeListPage(pageUrl, eventId, getOffset())
                        .flatMap(this::handlePaginationData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Single<ArrayList<Attendee>> getInitialLoadTask() {
        return fetchAttendeeListTask()
                .onErrorResumeNext(throwable -> {
                    if (OfflineErrorManager.isOfflineError(throwable)) {
                        view.showSnackbarError(R.string.error_no_connection);
                        return eventInteractor.getComponentAttendeesCopy(componentId);
                    }
                    return Single.error(throwable);
                });
    }

    @Override
    protected Single<ArrayList<Attendee>> getLoadMoreTask() {
        // There is no offline fallback here, so a failed later page surfaces its error.
        return fetchAttendeeListTask();
    }

    @Override
    public void refresh() {
        super.refresh();
        executeAttendeeList(eventId, componentId);
    }
}
