package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

/**
 * Loads the event's detail and hands it to the overview.
 */
public class EventOverviewPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventOverviewView> implements EventOverviewPresenter {

    private final EventInteractor eventInteractor;

    public EventOverviewPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void executeEventDetail(long eventId) {
        addDisposable(eventInteractor.getEventDetail(eventId)
                .subscribeWith(new WorkerDisposableSingleObserver<Event>(view, true) {
                    @Override
                    public void onSuccess(Event event) {
                        super.onSuccess(event);
                        view.showEvent(event);
                    }
                }));
    }
}
