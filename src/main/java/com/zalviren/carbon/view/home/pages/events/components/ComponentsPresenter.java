/*
 * Contract for the components list presenter: it loads an event's components by event id and opens
 * a chosen component's detail from a type id and the item.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface ComponentsPresenter extends BaseListFragmentPresenter<Component, ComponentsView> {

    void executeComponents(long eventId);

    void openComponentDetail(int typeId, Component item);
}
