/*
 * Presenter contract for the wall list. It adds to the base list presenter: loading by event and
 * component, refresh, post actions, and connection changes.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface WallListPresenter extends BaseListFragmentPresenter<Post, WallListView> {

    void addConnection(long userId);

    void deletePost(Post post);

    /**
     * WallListFragment calls this once its view exists, with the ids from its Builder.
     */
    void executeWallPostList(long eventId, long componentId);

    void openMeWithEdit();

    void refresh();

    void removeConnection(long userId);

    void reportPost(Post post);

    void updateLikeStatus(Post post);
}
