/*
 * Installs FollowUsListModule and injects FollowUsListFragment; EventInteractor must be bound in a
 * parent component.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                FollowUsListModule.class
        })
public interface FollowUsListSubComponent {

    /**
     * Injections
     **/
    void inject(FollowUsListFragment followUsListFragment);
}
