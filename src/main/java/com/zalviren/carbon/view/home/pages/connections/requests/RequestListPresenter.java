package com.zalviren.carbon.view.home.pages.connections.requests;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Pending connection requests: accepting adds the connection, declining removes the request.
 */
public interface RequestListPresenter extends BaseListFragmentPresenter<Connection, RequestListView> {

    void addConnection(long userId);

    void initItemList();

    void refresh();

    void removeConnection(long rawUserId);
}
