/*
 * Keeps a session list in step with session changes and lets the user join or leave a session.
 * Changes arrive as UpdateSessionEvent posts on the event bus, picked up through Guava's
 * @Subscribe. handleUpdateSessionEvent waits 750 ms on the computation scheduler, then hands the
 * session to the view on the main thread. A repeat event for the same session id cancels the wait
 * still pending. updateJoinStatus calls the session interactor and posts its result, or the
 * reverted input session, back through that same event path. The delay state exists only between
 * attachView and detachView.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ConflictedSessionHolder;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseSessionListPresenterImpl<SessionListViewType extends BaseSessionListView> extends BaseListFragmentPresenterImpl<Session, SessionListViewType> implements BaseSessionListPresenter<SessionListViewType> {
    
    protected EventInteractor eventInteractor;
    protected SessionInteractor sessionInteractor;
    
    /**
     * Holds the pending delayed updates for the session id seen last. It is null before attachView
     * and after detachView, and in that state handleUpdateSessionEvent drops every event.
     */
    private CompositeDisposable updateSessionDisposable;
    
    /**
     * Starts at -1, so the first event whose session id is not -1 opens a new container.
     */
    private long lastUpdatedSessionId = -1;
    
    @Override
    public void attachView(SessionListViewType view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Recreated on each attach because detachView drops the reference; without it every update
        // event would be ignored.
        createNextUpdateSessionCompositeDisposable();
    }
    
    public BaseSessionListPresenterImpl(EventInteractor eventInteractor,
                                        SessionInteractor sessionInteractor) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
    }
    
    /**
     * A null container means the presenter is detached, so the disposable is not tracked.
     * Synchronized like the other helpers, so the event handler and these calls see the same
     * reference.
     */
    private synchronized void addUpdateSessionDisposable(Disposable disposable) {
        if (updateSessionDisposable != null) {
            updateSessionDisposable.add(disposable);
        }
    }
    
    private synchronized void clearUpdateSessionDisposable() {
        if (updateSessionDisposable != null) {
            updateSessionDisposable.clear();
        }
    }
    
    /**
     * Replaces the reference without clearing the old container, so timers already waiting for an
     * earlier session id still fire.
     */
    private synchronized void createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = new CompositeDisposable();
        
        addDisposable(updateSessionDisposable);
    }
    
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        
        // Only the reference is cleared. The null check in handleUpdateSessionEvent then skips
        // events until attachView runs again.
        updateSessionDisposable = null;
    }
    
    /**
     * @see UpdateSessionEvent
     */
    @Subscribe
    protected synchronized void handleUpdateSessionEvent(UpdateSessionEvent updateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [" + updateSessionEvent + "]");
        
        Session session = updateSessionEvent.getObject();
        
        // Events without a session, or arriving while detached, are ignored.
        if (session != null && updateSessionDisposable != null) {
            long sessionId = session.getId();
            
            // The debounce covers only back-to-back events for one id. Events for id 5 at 0 ms and
            // 300 ms give one update at 1050 ms. Events for 5, then 7, then 5 again leave the
            // first timer for 5 in an older container, so 5 is updated twice.
            if (sessionId != lastUpdatedSessionId) {
                lastUpdatedSessionId = sessionId;
                
                // create new
                createNextUpdateSessionCompositeDisposable();
            } else {
                // clear pending tasks if we encounter same thing
                clearUpdateSessionDisposable();
            }
            
            // The timer followed by Single.just defers delivery by 750 ms and moves it to the main
            // thread before the view is touched.
            addUpdateSessionDisposable(
                    Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .andThen(Single.just(session))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new FrameSingleObserver<Session>() {
                                @Override
                                public void onSuccess(Session session) {
                                    super.onSuccess(session);
                                    
                                    // isRemoved is read from the captured event, so a removal goes
                                    // through the same delay as an edit.
                                    updateItem(session, updateSessionEvent.isRemoved());
                                }
                            }));
        }
    }
    
    /**
     * A null session is skipped. Any exception from the view is logged and swallowed, so a late
     * timer cannot break the caller.
     */
    protected synchronized void updateItem(Session session, boolean isRemoved) {
        if (session != null) {
            try {
                view.updateItem(session, isRemoved);
            } catch (Exception e) {
                Logger.e(TAG, "updateItem: ", e);
            }
        }
    }
    
    /**
     * joinStatus is the requested new state, the opposite of the session's current one.
     * reminderValue stays null unless the user picked a reminder option.
     */
    @Override
    public void updateJoinStatus(long eventId, Session inputSession, @Nullable ReminderOption selectedReminderOption) {
        // check if the operation is to JOIN or UNJOINED
        // if not joined yet => essentially mean we are doing JOIN operation, and vice versa
        boolean joinStatus = !SessionHelper.isJoined(inputSession);
        
        // no reminder value when no option is selected.
        Integer reminderValue = null;
        if (selectedReminderOption != null) {
            reminderValue = selectedReminderOption.getValue();
        }
        // Results reach the list through event bus posts rather than direct view calls, so they
        // pass through the same 750 ms delay as other session changes.
        addDisposable(sessionInteractor.updateJoinStatusJsonApi(eventId, inputSession.getComponentId(),
                inputSession.getId(), joinStatus, reminderValue).subscribeWith
                (new FrameSingleObserver<Session>() {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        
                        // updating join status as result from backend.
                        eventBusManager.post(new UpdateSessionEvent(updatedSession));
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        
                        // need to set joining to return to old state
                        // joining is about showing progress when calling API
                        inputSession.setJoining(false);
                        // This post clears the progress state of the row even when the error
                        // matches none of the cases below.
                        eventBusManager.post(new UpdateSessionEvent(inputSession));
                        
                        if (e instanceof OnPurposeException) {
                            OnPurposeException onPurposeException = ((OnPurposeException) e);
                            Object data = onPurposeException.getData();
                            
                            // When the server's session has the same id as the input, this post
                            // lands right after the one above and clears it. Only the server's
                            // copy then reaches the list.
                            if (data instanceof Session) {
                                // handle error response with session data for requesting join a session.
                                eventBusManager.post(new UpdateSessionEvent((Session) data));
                                
                                view.showSessionJoinErrorDialog(onPurposeException.getCode(),
                                        onPurposeException.getMessage());
                            } else if (data instanceof ConflictedSessionHolder) {
                                // handle error response with conflicted session list for requesting join a session.
                                view.showSessionConflictDialog(onPurposeException.getCode(),
                                        onPurposeException.getMessage(),
                                        ((ConflictedSessionHolder) data).getConflictedSessionList());
                            } else {
                                // Any other OnPurposeException payload falls back to the
                                // exception's message.
                                view.showSnackbarError(e.getMessage());
                            }
                        } else if (OfflineErrorManager.isOfflineError(e)) {
                            // Errors that are neither typed nor offline get nothing here beyond
                            // the base observer's onError.
                            view.showSnackbarError(R.string.error_no_connection);
                        }
                    }
                }));
    }
}
