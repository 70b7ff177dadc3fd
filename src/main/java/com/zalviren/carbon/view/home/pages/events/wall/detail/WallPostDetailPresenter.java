/*
 * Presenter contract for one wall post's detail screen: loading the post by its event, component
 * and post ids, and flipping its like state.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface WallPostDetailPresenter extends BaseToolbarFragmentPresenter<WallPostDetailView> {

    void executePost(long eventId, long componentId, long postId);

    void updateLikeStatus(Post post);
}
