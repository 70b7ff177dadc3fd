/*
 * Requests the events shared with the given connection, which the implementation hands to its
 * TogetherEventListView.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface TogetherEventListPresenter extends BaseFragmentPresenter<TogetherEventListView> {

    void execute(long connectionId);
}
