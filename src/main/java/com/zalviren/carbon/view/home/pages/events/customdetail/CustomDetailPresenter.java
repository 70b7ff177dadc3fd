/*
 * Presenter contract for an item detail screen: show the item for the given event and bring it up
 * to date.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface CustomDetailPresenter extends BaseToolbarFragmentPresenter<CustomDetailView> {

    void executeItem(long eventId, Item item);
}
