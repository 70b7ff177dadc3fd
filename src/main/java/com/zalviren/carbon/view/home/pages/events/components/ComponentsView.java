/*
 * Contract for the components list view: the base list view plus a call that sets the grid's
 * column width.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface ComponentsView extends BaseListFragmentView<Component> {

    void setColumnWidth();
}
