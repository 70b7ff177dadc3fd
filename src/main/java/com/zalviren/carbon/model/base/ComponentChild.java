/*
 * Exposes the Component an item belongs to, together with that component's id.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.Component;

public interface ComponentChild {

    long getComponentId();

    Component getComponent();
}
