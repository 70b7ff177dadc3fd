/*
 * Calls the wall-list presenter can make on its screen, on top of the paginated list view;
 * WallListFragment implements it.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface WallListView extends BasePaginatedListFragmentView<Post> {

    BaseActivity<?, ?> getBaseActivity();

    void goToHome();

    void openPostDetail(Post post, boolean focusCommentInput);

    void showSnackbarError(int messageId);

    /**
     * true shows the new-posts bar and false hides it.
     */
    void updateLoadNewItemsVisibility(boolean isVisible);
}
