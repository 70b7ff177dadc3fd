/*
 * Runs event searches for a results list and handles the actions taken on a single result. A
 * SearchQueryEvent arriving on the event bus stores the query and a "past" or "upcoming" type
 * taken from the view, then searchTask fetches a page through the event interactor, and
 * getLoadMoreTask repeats that request with the stored values for later pages. When the request
 * fails because the device is offline, events whose name contains the query are read from Realm,
 * filtered by time and ordered instead. Opening an already attended event, or joining one, closes
 * the search screen and posts an event so the home screen opens that event's landing page.
 */
package com.zalviren.carbon.view.home.pages.events.search.result;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.SearchQueryEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SearchResultPresenterImpl extends EventListPresenterImpl<SearchResultView> implements SearchResultPresenter {

    /**
     * Page size handed to the base list presenter through getContentsPerPage.
     */
    public static final int EVENT_SIZE_PER_PAGE = 20;

    /**
     * Last query and type, kept so getLoadMoreTask can ask for further pages of the same search;
     * both stay null until the first search runs.
     */
    private String query;
    private String searchType;

    public SearchResultPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    protected int getContentsPerPage() {
        return EVENT_SIZE_PER_PAGE;
    }


    @Override
    public void attachView(@NonNull SearchResultView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Puts the view in its content state right after the base presenter has attached it.
        view.onContentState();
    }

    @Override
    public void executeEventDetailOpening(Event event) {
        // Checks the user's stored events: an event already attended goes straight to its landing
        // page on the home screen, and any other event opens the detail screen; a failure only
        // shows a retry message.
        Disposable disposable = eventInteractor.getMyEvents(realm)
                .flatMap(myEvents -> EventHelper.checkEventIsAttended(event, myEvents))
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Boolean isAttending) {
                        super.onSuccess(isAttending);
                        if (isAttending) {
                            closeSearchScreen(event.getId());
                        } else {
                            view.openEventDetail(event);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.showSnackbarError(ResourceHelper.getString(R.string.please_try_again));
                    }
                });
        addDisposable(disposable);
    }

    @Subscribe
    protected synchronized void handleSearchQueryEvent(SearchQueryEvent searchQueryEvent) {
        Logger.debug(TAG, "handleSearchQueryEvent() called with: searchQueryEvent = [" + searchQueryEvent + "]");
        String query = searchQueryEvent.getQuery();
        // The type comes from the view, so a view reporting isPast false always searches
        // "upcoming".
        String searchType = view.isPast() ? "past" : "upcoming";
        search(query, searchType);
    }


    private void search(String query, String searchType) {
        // The fields are set before the request starts, so load-more pages built later by
        // getLoadMoreTask repeat this query and type.
        this.query = query;
        this.searchType = searchType;
        clear();
        Disposable disposable = searchTask(query, searchType)
                .onErrorResumeNext(throwable -> {
                    // Only offline errors get the cached fallback; if nothing in Realm matches, or
                    // the copied list is empty, control drops to the error at the end.
                    if (OfflineErrorManager.isOfflineError(throwable)) {
                        // Offline: fall back to matching events stored in Realm
                        try (Realm defaultRealm = Realm.getDefaultInstance()) {
                            // Matches on the name field, for example a query "run" finds a stored
                            // event named "Sunday run".
                            RealmResults<Event> eventList = defaultRealm.where(Event.class).contains("name", query).findAll();
                            if (ListUtils.isNotEmpty(eventList)) {
                                ArrayList<Event> cachedEvents = RealmInteractorImpl.copyArrayListProperties(defaultRealm, eventList);
                                if (ListUtils.isNotEmpty(cachedEvents)) {
                                    // Same "past" string that handleSearchQueryEvent produces; any
                                    // other type is treated as upcoming and ordered with the event
                                    // and community ordering.
                                    boolean isPast = searchType.equals("past");
                                    return EventHelper.getEventListDependsTime(isPast, cachedEvents)
                                            .flatMap(filteredEvents -> {
                                                if (isPast) {
                                                    return EventHelper.orderEventList(filteredEvents, true);
                                                } else {
                                                    return EventHelper.orderEventAndCommunityList(filteredEvents, false);
                                                }
                                            });
                                }
                            }
                        }
                    }

                    // Otherwise pass the error on
                    return Single.error(throwable);
                })
                .subscribeWith(new SearchWorkerDisposable());
        addDisposable(disposable);
    }

    private Single<ArrayList<Event>> searchTask(String query, String searchType) {
        // getDynamicUrl is read inside fromCallable, so every search and every load-more asks for
        // the URL again at subscribe time.
        return Single.fromCallable(() -> getDynamicUrl())
                .flatMap(dynamicUrl -> {
                    Logger.debug(TAG, "searchTask: stepDynamicUrl: " + dynamicUrl);
                    return eventInteractor.search(dynamicUrl, query, searchType);
                })
                .flatMap(paginationHolderModel -> handlePaginationData(paginationHolderModel))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Single<ArrayList<Event>> getLoadMoreTask() {
        // Reuses the stored query and type, so a load-more only makes sense after at least one
        // search has set them.
        return searchTask(query, searchType);
    }

    /**
     * Result observer for search requests: each successful page is passed to checkAndFillMore.
     */
    private class SearchWorkerDisposable extends WorkerDisposableSingleObserver<ArrayList<Event>> {
        SearchWorkerDisposable() {
            super(view, true);
        }

        @Override
        public void onSuccess(@NonNull ArrayList<Event> result) {
            super.onSuccess(result);
            checkAndFillMore(result);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            super.onError(e);
            // With a nonzero offset the error is shown as a snackbar message; at offset zero the
            // view switches to its no-data state instead.
            if (getOffset() != 0) {
                view.showSnackbarError(e.getMessage());
            } else {
                view.onNoDataState();
            }
        }
    }

    @Override
    public void checkEventJoin(Event event) {
        // Tries to join without a code; on success the search screen closes and the event's
        // landing page opens.
        addDisposable(eventInteractor.joinEvent(event, "")
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, false, false) {
                    @Override
                    public void onSuccess(@NonNull User user) {
                        super.onSuccess(user);
                        closeSearchScreen(event.getId());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Join refusals arrive as OnPurposeException: the banned code shows its
                        // message, any other code opens the invite-only dialog with the
                        // exception's title and message, and all other errors show a retry
                        // snackbar.
                        if (e instanceof OnPurposeException) {
                            OnPurposeException onPurposeException = (OnPurposeException) e;
                            String displayCode = onPurposeException.getCode();
                            String displayMessage = onPurposeException.getMessage();
                            if ("v4/attendees#create#banned".equals(displayCode)) {
                                view.showSnackbarError(displayMessage);
                            } else {
                                boolean isEventCommunity = EventHelper.isEventCommunity(event);
                                view.showInviteOnlyDialog(event.getId(), onPurposeException.getTitle(), displayMessage, isEventCommunity);
                            }
                        } else {
                            view.showSnackbarError(R.string.please_try_again);
                        }
                    }
                }));
    }

    ///region ==================== Events ====================

    @Override
    public void joinEvent(Event event) {
        // Joining without a code sends an empty string as the code.
        joinEvent(event, "");
    }

    @Override
    public void openMeInEditMode() {
        // Closes search first, then asks the Me page over the shared bus to open in edit mode.
        view.closeSearchScreen();
        BasePresenterImpl.eventBusManager.post(new OpenMePageWithEditEvent());
    }

    @Override
    public void checkEventCodeDialog(Event event) {
        // The pre-check must complete before the code dialog is shown; a failing pre-check goes
        // through handleCodeCheckError instead.
        addDisposable(eventInteractor.preCheckEventCodeDialog(event.getId())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.showEventCodeDialog(event);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        handleCodeCheckError(e);
                    }
                })
        );
    }

    @Override
    public void joinEvent(Event event, String code) {
        // Success closes search and opens the event landing; errors go through
        // handleCodeCheckError, the same as a failed code pre-check.
        addDisposable(eventInteractor.joinEvent(event, code)
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull User user) {
                        super.onSuccess(user);
                        closeSearchScreen(event.getId());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        handleCodeCheckError(e);
                    }
                }));
    }

    /**
     * Shared end of the open and join flows: closes the search screen, then posts the event id so
     * the home screen opens its landing page.
     */
    private void closeSearchScreen(long eventId) {
        view.closeSearchScreen();
        BasePresenterImpl.eventBusManager.post(new OpenEventLandingInHomeActivityEvent(eventId));
    }

    /**
     * Maps failures to messages: OnPurposeException gives a title and message for the code error,
     * offline errors a no-connection snackbar, and everything else a retry snackbar.
     */
    private void handleCodeCheckError(Throwable e) {
        if (e instanceof OnPurposeException) {
            view.showCodeError(((OnPurposeException) e).getTitle(), e.getMessage());
        } else if (OfflineErrorManager.isOfflineError(e)) {
            view.showSnackbarError(R.string.error_no_connection);
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
    ///endregion

    @Override
    public void contactPlanner(long eventId, String query) {
        // On completion the request-access success text is shown through the snackbar call.
        addDisposable(eventInteractor.contactPlanner(eventId, query)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.showSnackbarError(ResourceHelper.getString(R.string.request_access_successful_message));
                    }
                })
        );
    }
}
