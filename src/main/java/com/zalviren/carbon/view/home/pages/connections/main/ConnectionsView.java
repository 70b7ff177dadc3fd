/*
 * Connections list view, adding nothing beyond the base list view of Connection.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface ConnectionsView extends BaseListFragmentView<Connection> {
}
