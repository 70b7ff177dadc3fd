/*
 * Shows the given session at once, then fetches it again by event, component and session id. The
 * fetched copy is passed through SessionHelper.updateSessionFromRealm and shown on the main
 * thread. The session id is kept, so update events posted on the event bus for that same session,
 * unless marked removed, also reach the view.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Refreshes the shown session from the backend and follows its updates.
 */
public class AgendaDetailToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<AgendaDetailToolbarView> implements AgendaDetailToolbarPresenter {

    private final EventInteractor eventInteractor;
    private final SessionInteractor sessionInteractor;
    private final OpenUriProvider openUriProvider;

    /**
     * Stays -1 until executeSession stores the shown session's id, which the bus handler compares
     * against.
     */
    private long sessionId = -1;

    public AgendaDetailToolbarPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
        this.openUriProvider = openUriProvider;
    }

    @Override
    public void executeSession(long eventId, Session session) {
        // Must be set before the request starts, so bus updates arriving meanwhile are already
        // matched.
        sessionId = session.getId();
        // Shows the given copy at once, so the title and detail are filled while the request runs.
        view.setSession(session);
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the view is touched. addDisposable hands the subscription to the base presenter.
        addDisposable(eventInteractor.getSession(eventId, session.getComponentId(), session.getId())
                .map(SessionHelper::updateSessionFromRealm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<Session>() {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        view.setSession(updatedSession);
                    }
                }));
    }

    @Subscribe
    protected void handleUpdateSessionEvent(UpdateSessionEvent updateSessionEvent) {
        Session session = updateSessionEvent.getObject();
        if (session != null && session.getId() == sessionId && !updateSessionEvent.isRemoved()) {
            view.setSession(session);
        }
    }
}
