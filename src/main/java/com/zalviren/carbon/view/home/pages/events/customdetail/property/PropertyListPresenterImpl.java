/*
 * Flattens property groups into one list for the view, keeping the order of the groups and each
 * group's own order. The result is passed to the view in a single fillItemList call.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of an item, group by group; properties without a value are left out.
 */
public class PropertyListPresenterImpl extends BaseListFragmentPresenterImpl<Property, PropertyListView>
        implements PropertyListPresenter {

    private final EventInteractor eventInteractor;

    public PropertyListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    /**
     * A null group list gives an empty list, and a group whose property list is null is skipped.
     * Every group and property element is still dereferenced, so those elements must not be null.
     */
    @Override
    public void executePropertyList(List<PropertyGroup> propertyGroupList) {
        ArrayList<Property> propertyList = new ArrayList<>();
        if (propertyGroupList != null) {
            for (PropertyGroup propertyGroup : propertyGroupList) {
                if (propertyGroup.getProperties() == null) {
                    continue;
                }
                for (Property property : propertyGroup.getProperties()) {
                    // Whitespace-only values count as empty. Example: groups [A: {x="1", y=" "},
                    // B: null, C: {z="2"}] yield [x, z].
                    if (property.getValue() != null && !property.getValue().trim().isEmpty()) {
                        propertyList.add(property);
                    }
                }
            }
        }
        view.fillItemList(propertyList);
    }
}
