/*
 * View contract for the custom-detail toolbar screen, able to display one Item.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface CustomDetailView extends BaseToolbarFragmentView {

    void showItem(Item item);
}
