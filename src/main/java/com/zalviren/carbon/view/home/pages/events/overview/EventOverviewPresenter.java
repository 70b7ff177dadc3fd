package com.zalviren.carbon.view.home.pages.events.overview;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventOverviewPresenter extends BaseToolbarFragmentPresenter<EventOverviewView> {

    void executeEventDetail(long eventId);
}
