/*
 * Builds the day's agenda list on the io scheduler. It takes the component's sessions, adds the
 * user's meetings as sessions in the my-agenda state, and keeps the rows that pass the state and
 * day checks. SessionHelper then inserts the start-time headers. The result comes back on the main
 * thread to SessionDisposableObserver, which fills the view.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The component's sessions of the view's selected day under start-time headers. In the
 * "MY_AGENDA" state only joined sessions and the user's meetings are listed.
 */
public class AgendaListPresenterImpl extends BaseAgendaListPresenterImpl<AgendaListView> implements AgendaListPresenter {

    public AgendaListPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        super(eventInteractor, sessionInteractor, openUriProvider);
    }

    @Override
    public void executeFetchingSessionList(long componentId, String timezone) {
        super.executeFetchingSessionList(componentId, timezone);
        // Subscribed under the list-operations disposable, so the next executeListTask cancels it.
        addListOperationsDisposable(prepareSessionList(componentId, timezone)
                .subscribeWith(new SessionDisposableObserver()));
    }

    @Override
    protected Single<ArrayList<Session>> prepareSessionList(long componentId, String timezone) {
        // Read on the calling thread before the chain moves to io, so the filter uses the state
        // and day as they were when the load was requested.
        final boolean isMyAgenda = "MY_AGENDA".equals(view.getAgendaState());
        final Day selectedDay = view.getSelectedDay();
        return eventInteractor.getComponentSessionsCopy(componentId)
                .map(sessionList -> {
                    if (isMyAgenda) {
                        // Adds the meetings to the list handed in by getComponentSessionsCopy.
                        sessionList.addAll(MeetingHelper.getMeetingListAsSessionList());
                    }
                    ArrayList<Session> resultList = new ArrayList<>();
                    for (Session session : sessionList) {
                        // The joined check also applies to the meetings just added.
                        if (isMyAgenda && !SessionHelper.isJoined(session)) {
                            continue;
                        }
                        // A null selected day keeps sessions from every day.
                        if (selectedDay != null && !isOnDay(session, selectedDay)) {
                            continue;
                        }
                        resultList.add(session);
                    }
                    return resultList;
                })
                .flatMap(SessionHelper::getSessionListAsStarterHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * My agenda holds the joined sessions: a session joined or left reloads the list.
     */
    @Override
    protected synchronized void updateItem(Session session, boolean isRemoved) {
        if ("MY_AGENDA".equals(view.getAgendaState())) {
            // Goes through executeListTask, which clears any pending load before scheduling the
            // new one.
            executeListTask();
        } else {
            super.updateItem(session, isRemoved);
        }
    }

    /**
     * Session start is in seconds and the day bounds are in milliseconds, so the bounds are
     * divided by 1000 and both ends are inclusive; e.g. a day from 86400000 to 172799999 ms
     * accepts starts from 86400 to 172799 s.
     */
    static boolean isOnDay(Session session, Day day) {
        long startTime = session.getStartTime();
        return startTime >= day.getStartOfDay().getMillis() / 1000 && startTime <= day.getEndOfDay().getMillis() / 1000;
    }
}
