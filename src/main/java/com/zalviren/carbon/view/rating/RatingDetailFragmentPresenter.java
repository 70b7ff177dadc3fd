/*
 * Declares a toolbar fragment presenter, bound to RatingDetailFragmentView, whose one added call
 * loads a session's rating by id.
 */
package com.zalviren.carbon.view.rating;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface RatingDetailFragmentPresenter extends BaseToolbarFragmentPresenter<RatingDetailFragmentView> {

    void loadSessionRating(long sessionId);
}
