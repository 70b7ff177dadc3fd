/*
 * Supplies the my-agenda list: after a 500 ms delay it loads the event's sessions, appends the
 * user's meetings converted to sessions, keeps joined ones and groups them under headers. Session
 * and meeting update events from the event bus are debounced per session id with a 750 ms timer
 * held in a dedicated composite disposable. They are then passed to the inherited updateItem on
 * the main thread. prepareHeaderManipulation regroups the fragment's current rows after an
 * insertion, and attaching or detaching the view clears pending update timers.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyAgendaListPresenterImpl extends BaseAgendaListPresenterImpl<MyAgendaListView> implements MyAgendaListPresenter {

    private final User user;
    private final MeetingInteractor meetingInteractor;

    /**
     * Pending delayed updates for the most recently seen session id; replaced by a new composite
     * whenever a different id arrives.
     */
    private CompositeDisposable updateSessionDisposable;

    public MyAgendaListPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor, MeetingInteractor meetingInteractor, OpenUriProvider uriProvider) {
        super(eventInteractor, sessionInteractor, uriProvider);
        this.meetingInteractor = meetingInteractor;
        user = SessionManager.getCurrentUser();
    }

    @Override
    public void attachView(MyAgendaListView view, CompositeDisposable viewDisposable) {
        super.attachView(view, viewDisposable);
        // Drops delayed updates still pending from before this view was attached.
        clearUpdateSessionDisposable();
    }

    private synchronized void addUpdateSessionDisposable(Disposable disposable) {
        if (updateSessionDisposable != null)
            updateSessionDisposable.add(disposable);
    }

    private synchronized void clearUpdateSessionDisposable() {
        if (updateSessionDisposable != null)
            updateSessionDisposable.clear();
    }

    private synchronized void createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = new CompositeDisposable();
        // Registering it with the presenter's disposables lets their disposal cancel these timers
        // too. The previous composite is not cleared here, so its pending update still fires.
        addDisposable(updateSessionDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        clearUpdateSessionDisposable();
        // While this is null, adding and clearing do nothing until the next event creates a fresh
        // composite.
        synchronized (this) {
            updateSessionDisposable = null;
            // Without this reset, an event for the last seen id after reattach would take the
            // clear branch on a null composite and its update would be silently dropped.
            lastUpdatedSessionId = -1;
        }
    }

    @Override
    public void executeFetchingSessionList(long eventId, String componentName) {
        super.executeFetchingSessionList(eventId, componentName);
        // The delayed list load is tracked with the presenter's disposables and delivered to the
        // inherited SessionDisposableObserver.
        addDisposable(
                prepareSessionList(eventId, componentName)
                        .subscribeWith(new SessionDisposableObserver())
        );
    }

    /**
     * -1 means no session seen yet; incoming ids are compared with this to choose between starting
     * a new composite and cancelling the pending timer.
     */
    private long lastUpdatedSessionId = -1;

    @SuppressWarnings("all")
    @Subscribe
    protected synchronized void handleUpdateMeetingEvent(UpdateMeetingEvent updateMeetingEvent) {
        Logger.debug(TAG, "handleUpdateMeetingEvent() called with: updateMeetingEvent = [" + updateMeetingEvent + "]");
        Meeting meeting = updateMeetingEvent.getObject();
        // Meetings take the same path as sessions, so they share the per-id debounce and the
        // joined check.
        if (meeting != null) {
            // convert meeting to session and handle it as a session update
            handleUpdateSessionEvent(new UpdateSessionEvent(MeetingHelper.createSession(meeting), updateMeetingEvent.isRemoved()));
        }
    }

    @SuppressWarnings("all")
    @Override
    @Subscribe
    protected synchronized void handleUpdateSessionEvent(UpdateSessionEvent updateSessionEvent) {
        Logger.debug(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [" + updateSessionEvent + "]");
        Session session = updateSessionEvent.getObject();
        if (session != null) {
            long sessionId = session.getId();
            // Events for the same id cancel the earlier timer, so only the last one within 750 ms
            // is delivered: for id 7 at 0 ms and 400 ms, one update arrives at about 1150 ms. A
            // different id leaves the previous id's timer running.
            if (sessionId != lastUpdatedSessionId) {
                this.lastUpdatedSessionId = sessionId;
                createNextUpdateSessionCompositeDisposable();
            } else {
                clearUpdateSessionDisposable();
            }
            // The wait runs on a new thread, and the session is then delivered on the main thread.
            addUpdateSessionDisposable(
                    Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                            .andThen(Single.just(session))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new FrameSingleObserver<Session>() {
                                @Override
                                public void onSuccess(Session session) {
                                    super.onSuccess(session);
                                    // The session captured with the event is checked again for
                                    // joined status, and an unjoined session is forwarded as a
                                    // removal.
                                    MyAgendaListPresenterImpl.this.updateItem(session, updateSessionEvent.isRemoved() || !SessionHelper.isJoined(session));
                                }
                            })
            );
        }
    }

    @Override
    protected long initListTaskDelay() {
        return 500;
    }

    /**
     * Copies the given list, keeps rows whose list item type is 2, regroups them under headers on
     * a new thread and replaces the view's items on the main thread.
     */
    @Override
    public void prepareHeaderManipulation(ArrayList<Session> itemList) {
        // perform any additional manipulation in order to support headers in the list
        addDisposable(Single.just(new ArrayList<>(itemList))
                .toObservable().flatMapIterable(list -> list)
                // keep only items of list item type 2
                .filter(session -> session.getListItemType() == 2)
                .toList().map(ArrayList::new)
                .flatMap(SessionHelper::getSessionListAsStarterHeader)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Session>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Session> sessionArrayList) {
                        super.onSuccess(sessionArrayList);
                        MyAgendaListPresenterImpl.this.view.fillItemList(sessionArrayList);
                    }
                })
        );
    }

    /**
     * Waits 500 ms, fetches the event's sessions, appends meetings as sessions, keeps joined
     * entries only and groups them under headers, observed on the main thread.
     */
    @Override
    protected Single<ArrayList<Session>> prepareSessionList(long eventId, String componentName) {
        // get my session list
        return Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .andThen(eventInteractor.getComponentSessionsCopy(eventId)
                        .flatMap(sessionList -> {
                            // Meetings are appended before the joined filter, so they also appear
                            // only if SessionHelper.isJoined accepts them.
                            sessionList.addAll(MeetingHelper.getMeetingListAsSessionList());
                            return Single.just(sessionList);
                        }).toObservable()
                        .flatMapIterable(list -> list)
                        .filter(SessionHelper::isJoined)
                        .toList().map(ArrayList::new)
                )
                // add all sessions as starter header
                .flatMap(SessionHelper::getSessionListAsStarterHeader)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
