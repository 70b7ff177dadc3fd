/*
 * Child graph, opened through WallListSubComponent with a WallPostDetailModule instance, that
 * injects a post's detail toolbar, comment list and liker list fragments.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                WallPostDetailModule.class
        })
public interface WallPostDetailSubComponent {

    /**
     * Injections
     **/
    void inject(WallPostDetailToolbarFragment wallPostDetailToolbarFragment);

    void inject(CommentListFragment commentListFragment);

    void inject(LikerListFragment likerListFragment);
}
