/*
 * Subgraph that injects the attendee user dialog, using the presenter from UserDialogModule plus
 * its parent's bindings.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                UserDialogModule.class
        })
public interface UserDialogSubComponent {

    /**
     * Injections
     **/
    void inject(UserDialogFragment userDialogFragment);
}
