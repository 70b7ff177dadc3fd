/*
 * Declares what the connection detail toolbar screen must offer: showing a connection, filling the
 * shared community and event lists, reporting errors, showing an export result, and closing itself
 * or the activity.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface ConnectionDetailView extends BaseToolbarFragmentView {

    void activityBackPress();

    void fillCommunityListTogether(ArrayList<Event> communityList);

    void fillEventListTogether(ArrayList<Event> eventList);

    void onErrorState();

    /**
     * A second form of onErrorState that carries a message text.
     */
    void onErrorState(String message);

    void removeSelf();

    void setupView(Connection connection);

    void showExportConnectionSuccessDialog(ConnectionHelper.ConnectionContact connectionContact);
}
