/*
 * Shared presenter for attendee lists that concrete list presenters build on. A Realm instance
 * lives from attachView to detachView. executeAttendeeList reads the component through that Realm,
 * so it needs a view that is attached. addConnection sends a connection request off the main
 * thread and redraws the rows when it succeeds. handleUpdateConnectionEvent redraws them whenever
 * Guava's event bus delivers an UpdateConnectionEvent to this presenter.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.base.paginated.BaseCarbonPaginatedListFragmentPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Common attendee list logic: the component whose members are listed, connecting to a listed
 * user, and refreshing the rows when a connection changes.
 */
public class BaseAttendeeListPresenterImpl<AttendeeType extends AttendeeItem, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseCarbonPaginatedListFragmentPresenterImpl<AttendeeType, AttendeeListViewType>
        implements BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType> {

    protected final EventInteractor eventInteractor;
    protected final AttendeeInteractor attendeeInteractor;
    protected final ConnectionInteractor connectionInteractor;

    /**
     * Set in attachView and closed and cleared in detachView; null before the first attach and
     * after each detach.
     */
    protected Realm realm;

    /**
     * -1 until executeAttendeeList stores a real id.
     */
    protected long componentId = -1;

    /**
     * Stays null until executeAttendeeList looks it up.
     */
    protected Component component;

    public BaseAttendeeListPresenterImpl(EventInteractor eventInteractor,
                                         AttendeeInteractor attendeeInteractor,
                                         ConnectionInteractor connectionInteractor) {
        this.eventInteractor = eventInteractor;
        this.attendeeInteractor = attendeeInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(AttendeeListViewType view, CompositeDisposable compositeDisposable) {
        // Opened before the base attach runs, so realm is already set while the base class works
        // with the new view.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The base detach runs first, then the Realm from attachView is closed and cleared, so a
        // later attach opens a new one. The null check covers a detach with no attach before it.
        super.detachView(retainInstance);
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void addConnection(User user) {
        Logger.debug(TAG, "addConnection() called with: user = [" + user + "]");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // notifyAdapter touches views. The subscription is kept through addDisposable.
        addDisposable(connectionInteractor.addConnection(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(view, false) {
                    @Override
                    public void onSuccess(Connection connection) {
                        super.onSuccess(connection);
                        // Redraws the rows once the new connection has come back from the request.
                        view.notifyAdapter();
                    }
                }));
    }

    /**
     * Keeps the id and the component it names; subclasses load the members after this.
     */
    @Override
    public void executeAttendeeList(long componentId) {
        this.componentId = componentId;
        // Reads through the Realm opened in attachView, so this needs an attached view.
        component = ComponentHelper.getComponent(realm, componentId);
    }

    /**
     * The rows show the connection state of their users, so they are redrawn.
     */
    @Subscribe
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.debug(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
        view.notifyAdapter();
    }
}
