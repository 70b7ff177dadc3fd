/*
 * Drives SearchFragment through the SearchFragmentView contract, using EventInteractor for data.
 * attachView opens a Realm instance and detachView closes it, so the two calls must come in pairs,
 * and the community check reads through that instance. The view triggers search and
 * checkAccessCodeDialog, and asynchronous results come back as calls on view.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.event.SearchQueryEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * Event search: sets up the upcoming and past result tabs (their no-data text depends on whether a
 * community exists), hands each non-blank query to both tabs through a SearchQueryEvent, and opens
 * the access code dialog when the server still allows attempts.
 */
public class SearchFragmentPresenterImpl extends BaseToolbarFragmentPresenterImpl<SearchFragmentView> implements SearchFragmentPresenter {

    private final EventInteractor eventInteractor;
    /**
     * Opened in attachView and closed in detachView. Any query that uses it must run between the
     * two.
     */
    private Realm realm;

    public SearchFragmentPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(SearchFragmentView view, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
        // The view gets its result tabs whether this check succeeds or fails. On failure they are
        // built as if no community exists.
        addDisposable(eventInteractor.hasCommunity(realm)
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull Boolean hasCommunity) {
                        super.onSuccess(hasCommunity);
                        view.setupResultLists(hasCommunity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.setupResultLists(false);
                        // Switches the view to its content state after a failure so that the tabs
                        // are shown.
                        view.onContentState();
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Closes the instance taken in attachView. The next attachView takes a new one.
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    @Override
    public void search(String query) {
        // Null, empty and whitespace-only queries post nothing. Other queries are trimmed, so "
        // rock " is posted as "rock".
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        // The query is posted on the shared event bus instead of being returned to the view. The
        // result lists are not called directly.
        BasePresenterImpl.eventBusManager.post(new SearchQueryEvent(query.trim()));
    }

    @Override
    public void checkAccessCodeDialog() {
        addDisposable(eventInteractor.preCheckAccessCodeDialog()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.showAccessCodeDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Errors are checked in order. An OnPurposeException shows its own
                        // message, an offline error shows the no-connection text, and anything
                        // else shows the generic retry text.
                        if (e instanceof OnPurposeException) {
                            view.showSnackbarError(e.getMessage());
                        } else if (OfflineErrorManager.isOfflineError(e)) {
                            view.showSnackbarError(ResourceHelper.getString(R.string.error_no_connection));
                        } else {
                            view.showSnackbarError(ResourceHelper.getString(R.string.please_try_again));
                        }
                    }
                }));
    }
}
