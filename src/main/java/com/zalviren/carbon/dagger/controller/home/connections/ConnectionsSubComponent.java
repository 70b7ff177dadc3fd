/*
 * Dagger subcomponent for the connections tab. It injects ConnectionsFragment and
 * RequestListFragment from ConnectionsModule and can open a child ConnectionDetailSubComponent
 * that uses a caller-supplied ConnectionDetailModule instance.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;

import dagger.Subcomponent;

/**
 * Child subcomponents created from this one see ConnectionsModule's bindings as well as their own
 * module's bindings.
 */
@Subcomponent(
    modules = {
        ConnectionsModule.class
    })
public interface ConnectionsSubComponent {

    /**
     * Injections
     **/
    void inject(ConnectionsFragment connectionsFragment);

    void inject(RequestListFragment requestListFragment);

    /**
     * Subcomponents
     **/
    ConnectionDetailSubComponent createConnectionDetailSubComponent(ConnectionDetailModule connectionDetailModule);
}
