/*
 * Screen contract for the event landing page. It shows loading popups whose progress setter is
 * handed to the interactor, switches content, error and no-data states for the outer and inner
 * layouts, opens component screens and toggles banner visibility.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface EventLandingView extends BaseToolbarFragmentView {

    /**
     * Returns the setter through which a running load reports EventProgress; isCancelable decides
     * whether the user can dismiss the popup.
     */
    OnAsyncSetter<EventProgress> showEventLoading(boolean isCancelable);

    EventLoadingPopupWindow getEventLoadingPopupWindow(boolean isCancelable);

    void onContentStateForLanding();

    void setupPrimaryViews(Event event);

    void setupEvent(Event event);

    void openComponentDetail(int componentType, long componentId);

    void openEventsHomeFragment();

    void openListItem(Item item);

    void openWebItem(WebItem webItem);

    void openLiveStreamDetail(LiveStream liveStream, long componentId);

    void onErrorStateInner();

    void onNoDataStateInner();

    void onContentStateInner();

    void setBannerVisibility(boolean isVisible);

    void goToHome();
}
