/*
 * Receives the shared events. TogetherEventListFragment renders each event's name on its own line.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.List;

public interface TogetherEventListView extends BaseFragmentView {

    void fillEventList(List<Event> eventList);
}
