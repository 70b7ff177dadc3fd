/*
 * Receives the typed code from AccessCodeDialogFragment and answers through its view contract. It
 * calls onLoadState while the request runs, then onEventFound on success, or onContentState
 * followed by showCodeError on failure. The request goes through EventInteractor, and its result
 * is observed on the Android main thread.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

/**
 * Looks up a private event by its access code. A blank code is refused without a request; a code
 * the server refuses shows the server's message on the field, other failures that are not a lost
 * connection show "please try again".
 */
public class AccessCodeDialogFragmentPresenterImpl extends BaseFragmentPresenterImpl<AccessCodeDialogFragmentView>
        implements AccessCodeDialogFragmentPresenter {

    private final EventInteractor eventInteractor;

    public AccessCodeDialogFragmentPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void searchWithAccessCode(String accessCode) {
        // The blank check uses the trimmed text. So "   " is refused without a request, while "
        // abc " is sent as "abc".
        if (accessCode == null || accessCode.trim().isEmpty()) {
            view.showCodeError(ResourceHelper.getString(R.string.access_code_empty_error));
            return;
        }
        // Loading starts only after validation, so a refused blank code leaves the form as it was.
        view.onLoadState();
        addDisposable(eventInteractor.searchWithAccessCode(accessCode.trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Event>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull Event event) {
                        super.onSuccess(event);
                        view.onEventFound(event);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Returns to the content state before showing the error, so the form and
                        // its error line are visible again.
                        view.onContentState();
                        // An OnPurposeException is tested first, so its message wins even if the
                        // error would also count as offline.
                        if (e instanceof OnPurposeException) {
                            view.showCodeError(e.getMessage());
                        } else if (OfflineErrorManager.isOfflineError(e)) {
                            view.showCodeError(ResourceHelper.getString(R.string.error_no_connection));
                        } else {
                            view.showCodeError(ResourceHelper.getString(R.string.please_try_again));
                        }
                    }
                }));
    }
}
