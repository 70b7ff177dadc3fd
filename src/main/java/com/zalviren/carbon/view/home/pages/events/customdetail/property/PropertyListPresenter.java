/*
 * Presenter contract for the property list; on top of the base list presenter it takes the groups
 * whose properties should be shown.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

import java.util.List;

public interface PropertyListPresenter extends BaseListFragmentPresenter<Property, PropertyListView> {

    void executePropertyList(List<PropertyGroup> propertyGroupList);
}
