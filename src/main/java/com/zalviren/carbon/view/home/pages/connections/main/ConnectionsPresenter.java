package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Accepted connections of the current user; removing one drops the connection.
 */
public interface ConnectionsPresenter extends BaseListFragmentPresenter<Connection, ConnectionsView> {

    void initItemList();

    void refresh();

    void removeConnection(long userId);
}
