/*
 * Toolbar screen contract that shows a rating's name, average score and count.
 */
package com.zalviren.carbon.view.rating;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface RatingDetailFragmentView extends BaseToolbarFragmentView {

    void fillRating(String name, float averageRating, long ratingCount);
}
