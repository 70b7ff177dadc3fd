/*
 * Base presenter that holds the attached view and the view's CompositeDisposable between
 * attachView and detachView. While a view is attached, the presenter is registered on one static
 * event bus shared by all presenters. Each attach also nests a fresh update-item composite inside
 * the view's composite, so disposables added there go away with the view's subscriptions and can
 * also be cleared on their own.
 */
package com.drarerex.frame.view.base;

import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenterImpl<BaseViewType extends BaseView> implements BasePresenter<BaseViewType> {
    protected final String TAG = getClass().getSimpleName();

    protected BaseViewType view;

    /**
     * Supplied and owned by the view; null before attach and after detach.
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * Nested inside compositeDisposable, so clearing or disposing the outer composite also
     * disposes this one. After that, add on it disposes any new disposable at once, until
     * createNextUpdateItemDisposable replaces it.
     */
    private CompositeDisposable updateItemDisposable = new CompositeDisposable();
    /**
     * Static, so every presenter and NestActivity.Builder share one bus instance.
     */
    public static EventBusManager eventBusManager = new EventBusManager();

    /**
     * default value: -1
     */
    protected long lastUpdatedItemId = -1;

    public static EventBusManager getEventBusManager() {
        return eventBusManager;
    }

    /**
     * Before attach or after detach the composite is null; the NullPointerException is caught and
     * logged, and the disposable is left untracked.
     */
    protected void addDisposable(Disposable disposable) {
        try {
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            Logger.e(TAG, "addDisposable: ", e);
        }
    }

    protected final synchronized void addUpdateItemDisposable(Disposable disposable) {
        if (updateItemDisposable != null) {
            updateItemDisposable.add(disposable);
        }
    }

    @Override
    public void attachView(BaseViewType view, CompositeDisposable compositeDisposable) {
        Logger.d(TAG, "attachView() called with: view = [" + (view != null ? view.getClass().getSimpleName() : null) + "]");
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        // Registration happens only with a non-null view, but detachView always unregisters.
        if (view != null) {
            eventBusManager.register(this);
        }
        // Runs after compositeDisposable is assigned, so each attach nests a new update-item
        // composite in the current view's composite.
        createNextUpdateItemDisposable();
    }

    protected final synchronized void clearUpdateItemDisposable() {
        if (updateItemDisposable != null) {
            updateItemDisposable.clear();
        }
    }

    protected final synchronized void createNextUpdateItemDisposable() {
        updateItemDisposable = new CompositeDisposable();
        addDisposable(updateItemDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        Logger.d(TAG, "detachView() called with: retainInstance = [" + retainInstance + "]");
        this.view = null;
        this.compositeDisposable = null;
        eventBusManager.unregister(this);
    }
}
