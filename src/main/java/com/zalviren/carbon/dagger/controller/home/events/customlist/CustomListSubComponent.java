/*
 * Injects CustomComponentListFragment through CustomListModule and creates the child
 * CustomItemDetailSubComponent. The caller must pass a CustomItemDetailModule instance to the
 * factory method. The child then sees every binding of this subcomponent and of its ancestors.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                CustomListModule.class
        })
public interface CustomListSubComponent {

    /**
     * Injections
     **/
    void inject(CustomComponentListFragment customComponentListFragment);

    /**
     * Subcomponents
     **/
    CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule customItemDetailModule);
}
