/*
 * Update event for a Component that, when the update came from a notification, can also flag the
 * component and persist it to Realm straight from the constructor.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

public class UpdateComponentEvent extends BaseUpdateEvent<Component> {

    public UpdateComponentEvent(Component component,
            boolean updateComponent,
            boolean updateFromNotification) {
        super(component, updateComponent);
        // The write only happens when the update came from a notification and updateComponent is
        // false. Type ids outside the listed cases pass through with no change and no save.
        if (!updateComponent && updateFromNotification) {
            // Only these component types are marked as updated and stored
            switch (component.getTypeId()) {
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 24:
                case 27:
                    component.setUpdated(true);


                    // Synchronous Realm write, so building this event blocks until the component
                    // is stored.
                    RealmInteractorImpl.copyToRealmOrUpdateSync(component);

                    break;
            }
        }

    }
}
