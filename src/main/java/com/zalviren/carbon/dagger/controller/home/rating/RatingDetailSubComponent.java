/*
 * Subgraph that injects the rating detail fragment, using the presenter from RatingModule and the
 * bindings of its parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.view.rating.RatingDetailFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        RatingModule.class
    })
public interface RatingDetailSubComponent {

    void inject(RatingDetailFragment ratingDetailFragment);
}
