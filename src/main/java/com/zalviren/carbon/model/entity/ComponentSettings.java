/*
 * A Realm model with a single flag, isHidden, read through isHidden and written through setHidden;
 * it declares no primary key.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A component's settings as stored with it.
 */
@RealmClass
public class ComponentSettings implements RealmModel {

    private boolean isHidden;

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
