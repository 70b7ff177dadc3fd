package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Connections that can be added to a conversation: the accepted ones that are not members yet.
 */
public interface AddMemberListPresenter extends BaseListFragmentPresenter<Connection, AddMemberListView> {

    void initItemList();

    void refresh();
}
