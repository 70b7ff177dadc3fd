/*
 * Loads the user's accepted connections, drops those whose user is already in the conversation,
 * and pushes the rest to the view, choosing the empty or content state by list size. initItemList
 * and refresh each run the base behaviour first, then start the same fetch.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class AddMemberListPresenterImpl extends BaseListFragmentPresenterImpl<Connection, AddMemberListView> implements AddMemberListPresenter {

    private final ConnectionInteractor connectionInteractor;

    public AddMemberListPresenterImpl(ConnectionInteractor connectionInteractor) {
        this.connectionInteractor = connectionInteractor;
    }

    /**
     * Leaves out the connections whose user is already a member (ids as strings).
     */
    private ArrayList<Connection> filterAdded(List<Connection> connectionList) {
        // Read from the view on each load, so it reflects whatever list the fragment holds at that
        // moment; a null list keeps every connection.
        ArrayList<String> addedParticipantIds = view.getAddedParticipantIds();
        ArrayList<Connection> result = new ArrayList<>();
        for (Connection connection : connectionList) {
            // Example: added ids ["7"] with connections for users 7 and 9 keeps only user 9's
            // connection; each check is a linear contains over the added ids.
            if (addedParticipantIds == null || !addedParticipantIds.contains(String.valueOf(connection.getUser().getId()))) {
                result.add(connection);
            }
        }
        return result;
    }

    private void executeConnectionList() {
        // Registered through addDisposable; filtering happens in map, so the observer receives
        // only connections that can still be added.
        addDisposable(connectionInteractor.getWholeAcceptedConnectionList(false)
                .map(this::filterAdded)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connectionList) {
                        super.onSuccess(connectionList);
                        Logger.debug(TAG, "executeConnectionList onSuccess: " + connectionList.size());
                        view.fillItemList(connectionList);
                        if (connectionList.isEmpty()) {
                            view.onNoDataState();
                        } else {
                            view.onContentState();
                        }
                    }
                }));
    }

    @Override
    public void initItemList() {
        super.initItemList();
        executeConnectionList();
    }

    @Override
    public void refresh() {
        super.refresh();
        executeConnectionList();
    }
}
