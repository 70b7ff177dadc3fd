/*
 * Checks how the property list presenter flattens property groups, without any fixture. The view
 * is a java.lang.reflect.Proxy that stores each fillItemList argument in filled.
 * executePropertyList receives two groups of two properties each, and the test expects one fill
 * holding only the properties with non-blank values, in group order.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.PropertyGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.RealmList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PropertyListPresenterImplTest {

    /**
     * Builds a standalone Property with the given name and value; the value may be null.
     */
    private static Property property(String name, String value) {
        Property property = new Property();
        property.setName(name);
        property.setValue(value);
        return property;
    }

    /**
     * Wraps the properties in a RealmList created directly, outside any Realm.
     */
    private static PropertyGroup group(Property... properties) {
        PropertyGroup group = new PropertyGroup();
        group.setProperties(new RealmList<>(properties));
        return group;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void propertiesOfAllGroupsShownInOrderWithoutEmptyValues() {
        List<List<Property>> filled = new ArrayList<>();
        PropertyListView view = (PropertyListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PropertyListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("fillItemList")) {
                        filled.add((List<Property>) args[0]);
                    }
                    // Primitive returns need non-null defaults, because a proxy handler that
                    // returns null for a boolean or int method throws a NullPointerException.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        // null is passed to the constructor, so this test covers only what executePropertyList
        // does with the groups it is given.
        PropertyListPresenterImpl presenter = new PropertyListPresenterImpl(null);
        presenter.attachView(view, new CompositeDisposable());

        // Four properties go in. Floor's value is one space and Phone's is null, so both are
        // dropped; Booth and then Website remain.
        presenter.executePropertyList(Arrays.asList(
                group(property("Booth", "B12"), property("Floor", " ")),
                group(property("Website", "https://example.org"), property("Phone", null))));

        // There is no wait, so the list must be filled synchronously and exactly once.
        assertEquals(1, filled.size());
        List<String> names = new ArrayList<>();
        for (Property property : filled.get(0)) names.add(property.getName());
        assertEquals(Arrays.asList("Booth", "Website"), names);
    }
}
