/*
 * Keeps the member list in step with stored data. Both list-update events from the event bus lead
 * to executeListUpdate. That method cancels any pending reload, waits one second on the
 * computation scheduler, and re-reads from Realm, by id, the items the view currently shows. It
 * then hands the results to the view on the main thread. Single connection updates are passed to
 * the view item by item after the base class has handled them. The handlers are synchronized on
 * the presenter, so event handling and reload setup never interleave.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateConnectionListEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameSingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MemberListPresenterImpl extends
        BaseAttendeeListPresenterImpl<AttendeeItem,
                MemberListView> implements MemberListPresenter {

    public MemberListPresenterImpl(EventInteractor eventInteractor,
                                   AttendeeInteractor attendeeInteractor,
                                   ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Guava EventBus handler; the event's contents are only logged, and its arrival just triggers
     * a reload.
     */
    @Subscribe
    protected synchronized void handleUpdate(final UpdateAttendeeListEvent updateAttendeeListEvent) {
        Logger.debug(TAG, "handleUpdate() called with: updateAttendeeListEvent = [" + updateAttendeeListEvent + "]");
        executeListUpdate();
    }

    @Subscribe
    protected synchronized void handleUpdate(final UpdateConnectionListEvent updateConnectionListEvent) {
        Logger.debug(TAG, "handleUpdate() called with: updateConnectionListEvent = [" + updateConnectionListEvent + "]");
        executeListUpdate();
    }

    private synchronized void executeListUpdate() {
        // Clearing before adding debounces bursts: with events at 0 ms and 400 ms, the first timer
        // is disposed and only one reload runs, at about 1400 ms.
        clearListOperationsDisposable();

        // Wait a second, then reload the current members from Realm by their ids
        addListOperationsDisposable(Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(Single.create(new SingleOnSubscribe<ArrayList<AttendeeItem>>() {

                    @Override
                    public void subscribe(SingleEmitter<ArrayList<AttendeeItem>> emitter) throws Exception {
                        // Snapshot of the view's list, taken on the computation thread when the
                        // timer fires, so later changes to the view's list do not affect this
                        // pass.
                        ArrayList<AttendeeItem> originalList = new ArrayList<>(view.getLastList());

                        // An empty snapshot still emits an empty list, so the view is refilled
                        // with nothing.
                        if (ListUtils.isEmpty(originalList)) {
                            emitter.onSuccess(new ArrayList<AttendeeItem>());
                            return;
                        }

                        ArrayList<AttendeeItem> updatedList = new ArrayList<>();

                        List<Long> idList = new ArrayList<>();
                        for (int i = 0, size = originalList.size(); i < size; i++) {
                            AttendeeItem attendeeItem = originalList.get(i);
                            idList.add(attendeeItem.getId());
                        }

                        // The first item alone decides which Realm class every id is looked up in.
                        // If it is neither Attendee nor Connection, updatedList stays empty and
                        // the view receives an empty list.
                        AttendeeItem item = originalList.get(0);
                        // try-with-resources closes this thread's Realm instance at the end of the
                        // block, so results go through copyArrayListProperties while it is still
                        // open.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            if (item instanceof Attendee) {
                                List<Attendee> attendeeList =
                                        RealmInteractorImpl.getRealmResultsByIds(realm, Attendee.class, idList);
                                attendeeList = RealmInteractorImpl.copyArrayListProperties(realm, attendeeList);
                                if (ListUtils.isNotEmpty(attendeeList))
                                    updatedList.addAll(attendeeList);
                            } else if (item instanceof Connection) {
                                List<Connection> connectionList =
                                        RealmInteractorImpl.getRealmResultsByIds(realm, Connection.class, idList);
                                connectionList = RealmInteractorImpl.copyArrayListProperties(realm, connectionList);

                                if (ListUtils.isNotEmpty(connectionList))
                                    updatedList.addAll(connectionList);
                            }
                        }

                        // Emits success even when no stored rows were found.
                        emitter.onSuccess(updatedList);
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<ArrayList<AttendeeItem>>() {
                    @Override
                    public void onSuccess(ArrayList<AttendeeItem> updatedList) {
                        super.onSuccess(updatedList);
                        // Runs on the main thread because of observeOn, so the view can touch its
                        // widgets here.
                        view.fillItemList(updatedList);
                    }
                }));
    }

    /**
     * Base handling runs first, then the changed connection is pushed to the view; an event
     * carrying a null object updates nothing.
     */
    @Override
    protected synchronized void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        super.handleUpdateConnectionEvent(updateConnectionEvent);

        Connection connection =
                updateConnectionEvent.getObject();
        if (connection != null) {
            view.updateItem(connection);
        }
    }
}
