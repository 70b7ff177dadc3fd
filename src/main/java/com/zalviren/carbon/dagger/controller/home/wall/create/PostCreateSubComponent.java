/*
 * Child graph, opened through WallListSubComponent, that injects the post creation toolbar
 * fragment with PostCreateModule's presenter.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                PostCreateModule.class
        })
public interface PostCreateSubComponent {

    /**
     * Injections
     **/
    void inject(PostCreateToolbarFragment postCreateToolbarFragment);
}
