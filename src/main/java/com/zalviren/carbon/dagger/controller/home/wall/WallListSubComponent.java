/*
 * Subgraph for the event wall. It injects the wall's toolbar and list fragments and opens two
 * child graphs: one for creating a post and one for a post's detail. A child graph inherits every
 * binding visible here.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                WallListModule.class
        })
public interface WallListSubComponent {

    /**
     * Injections
     **/
    void inject(WallToolbarFragment wallToolbarFragment);

    void inject(WallListFragment wallListFragment);

    /**
     * Subcomponents
     **/
    PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module);

    // The caller passes the module instance. The child graph then resolves the detail presenters'
    // interactors through this subgraph and its parents, and WallListModule's presenter stays
    // reachable from it too.
    WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module);
}
