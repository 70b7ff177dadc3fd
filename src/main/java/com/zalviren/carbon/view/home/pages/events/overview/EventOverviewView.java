/*
 * Callbacks for the event overview: show a loaded event, or report that a join code was rejected.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface EventOverviewView extends BaseToolbarFragmentView {

    void showEvent(Event event);

    void showCodeError(String code, String errorTitle);
}
