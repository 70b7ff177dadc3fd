/*
 * View contract for the post detail screen. It adds one call that renders a loaded or updated
 * post.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface WallPostDetailView extends BaseToolbarFragmentView {

    void showPost(Post post);
}
