/*
 * View contract for the custom list screen: draw the given items as rows, and show the error
 * state.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.List;

public interface CustomComponentListView extends BaseToolbarFragmentView {

    void showItemList(List<Item> itemList);

    void onErrorState();
}
