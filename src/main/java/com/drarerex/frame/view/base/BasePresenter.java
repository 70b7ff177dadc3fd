/*
 * Presenter lifecycle: attach with a view and shared disposables, detach with a retain flag.
 */
package com.drarerex.frame.view.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface BasePresenter<BaseViewType extends BaseView> {

    void attachView(BaseViewType view, CompositeDisposable compositeDisposable);

    void detachView(boolean retainInstance);
}
