/*
 * Loads the agenda in two steps. First, executeListTask clears pending list work and, after
 * initListTaskDelay, calls executeFetchingSessionList with the view's component id and timezone.
 * Subclasses override that call to subscribe prepareSessionList to SessionDisposableObserver,
 * which either fills the view or shows the error state. The first load starts from initItemList,
 * and each UpdateSessionListEvent from the event bus triggers another.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Loads the agenda's session list for the view's component and timezone, and reloads it when the
 * event's session list changes.
 */
public abstract class BaseAgendaListPresenterImpl<AgendaListViewType extends BaseAgendaListView> extends BaseSessionListPresenterImpl<AgendaListViewType> implements BaseAgendaListPresenter<AgendaListViewType> {

    protected final OpenUriProvider openUriProvider;

    public BaseAgendaListPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        super(eventInteractor, sessionInteractor);
        this.openUriProvider = openUriProvider;
    }

    @Override
    public void initItemList() {
        super.initItemList();
        executeListTask();
    }

    /**
     * A new task replaces the pending one.
     */
    @Override
    public void executeListTask() {
        clearListOperationsDisposable();
        // The timer fires on the main thread, so the view is read there; even with a delay of 0
        // the fetch runs on a later turn of the main loop.
        addListOperationsDisposable(Completable.timer(initListTaskDelay(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new FrameCompletableObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        executeFetchingSessionList(view.getComponentId(), view.getTimezone());
                    }
                }));
    }

    protected long initListTaskDelay() {
        // Zero by default. Because each executeListTask clears the pending timer, a positive delay
        // makes quick successive requests end in a single fetch.
        return 0;
    }

    @Override
    public void executeFetchingSessionList(long componentId, String timezone) {
        // Only logs; subclasses call super and then subscribe their own list.
        Logger.d(TAG, "executeFetchingSessionList() called with: componentId = [" + componentId + "], timezone = [" + timezone + "]");
    }

    protected abstract Single<ArrayList<Session>> prepareSessionList(long componentId, String timezone);

    @Subscribe
    protected void handleUpdateSessionListEvent(UpdateSessionListEvent updateSessionListEvent) {
        executeListTask();
    }

    @Override
    public void openLiveData(long eventId, Session session) {
        // The result goes to a WorkerDisposableCompletableObserver tied to the view.
        addDisposable(SessionHelper.openLiveData(openUriProvider, session)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    /**
     * Fills the view with the prepared list; an empty list shows the no-data state.
     */
    public class SessionDisposableObserver extends WorkerDisposableSingleObserver<ArrayList<Session>> {

        public SessionDisposableObserver() {
            super(view, false);
        }

        @Override
        public void onSuccess(ArrayList<Session> sessionList) {
            super.onSuccess(sessionList);
            view.fillItemList(sessionList);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // After the base error handling, the view shows its error state, and from there
            // onRetry reloads.
            view.onErrorState();
        }
    }
}
