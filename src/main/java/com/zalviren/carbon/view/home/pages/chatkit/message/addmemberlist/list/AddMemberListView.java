/*
 * Lets the presenter read the string ids of users already added, so it can exclude them.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface AddMemberListView extends BaseListFragmentView<Connection> {

    ArrayList<String> getAddedParticipantIds();
}
