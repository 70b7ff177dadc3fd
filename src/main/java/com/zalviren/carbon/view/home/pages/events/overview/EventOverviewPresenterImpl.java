/*
 * Runs two interactor calls in a chain to load an event and then attach its overview description,
 * and runs the join call; each is a subscription tracked through addDisposable. Results reach the
 * view through the callbacks shown. A successful join posts an event-bus message asking the home
 * activity to open that event's landing.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

/**
 * Loads the event's detail with its description and hands it to the overview; joining the event opens its
 * landing page.
 */
public class EventOverviewPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventOverviewView> implements EventOverviewPresenter {

    private final EventInteractor eventInteractor;

    public EventOverviewPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void executeEventDetail(long eventId) {
        // The detail loads first, then the overview for that event. The description is set on the
        // same Event object before showEvent, so a failure in either step skips showEvent and goes
        // to the observer's error handling.
        addDisposable(eventInteractor.getEventDetail(eventId)
                .flatMap(event -> eventInteractor.getEventOverview(event).map(description -> {
                    event.setDescription(description);
                    return event;
                }))
                .subscribeWith(new WorkerDisposableSingleObserver<Event>(view, true) {
                    @Override
                    public void onSuccess(Event event) {
                        super.onSuccess(event);
                        view.showEvent(event);
                    }
                }));
    }

    @Override
    public void joinEvent(Event event, String code) {
        addDisposable(eventInteractor.joinEvent(event, code)
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true, false) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        // Only the event id is posted; whatever opens the landing works from that
                        // id.
                        BasePresenterImpl.eventBusManager.post(new OpenEventLandingInHomeActivityEvent(event.getId()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An OnPurposeException carries a title and a message for the code error
                        // dialog; any other error shows a generic try-again snackbar.
                        if (e instanceof OnPurposeException) {
                            view.showCodeError(((OnPurposeException) e).getTitle(), e.getMessage());
                        } else {
                            view.showSnackbarError(ResourceHelper.getString(R.string.please_try_again));
                        }
                    }
                }));
    }
}
