/*
 * Presenter contract for a custom list screen: load the items of one component within an event.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface CustomComponentListPresenter extends BaseToolbarFragmentPresenter<CustomComponentListView> {

    void loadItems(long eventId, long componentId);
}
