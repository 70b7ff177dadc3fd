/*
 * Declares the graph for the custom item detail screen, installing CustomItemDetailModule and
 * injecting the detail toolbar and its list fragments. CustomListSubComponent creates it from a
 * module instance it receives, so it can also use interactors bound in its ancestors.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                CustomItemDetailModule.class
        })
public interface CustomItemDetailSubComponent {

    /**
     * Injections
     **/
    void inject(CustomDetailToolbarFragment customDetailToolbarFragment);

    void inject(LocationListFragment locationListFragment);

    // SessionListFragment is injected here with the SessionListPresenter that
    // CustomItemDetailModule binds.
    void inject(SessionListFragment sessionListFragment);

    void inject(ItemListFragment itemListFragment);

    void inject(PropertyListFragment propertyListFragment);

    void inject(LinkedVideoRoomListFragment linkedVideoRoomListFragment);
}
