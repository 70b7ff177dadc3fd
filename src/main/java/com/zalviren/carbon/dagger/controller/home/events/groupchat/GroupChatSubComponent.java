/*
 * Installs GroupChatModule and injects GroupChatToolbarFragment; the five dependencies of its
 * presenter are resolved from this graph or its parents.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                GroupChatModule.class
        })
public interface GroupChatSubComponent {

    /**
     * Injections
     **/
    void inject(GroupChatToolbarFragment groupChatToolbarFragment);
}
