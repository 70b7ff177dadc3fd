/*
 * Binds the rating detail presenter for RatingDetailSubComponent.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class RatingModule {

    /**
     * Unscoped, so each injection that asks for the presenter builds a new one. The session, item
     * and review interactors are not bound here, so they are resolved from the enclosing graph and
     * passed in that order.
     */
    @Provides
    public RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(SessionInteractor sessionInteractor,
                                                                              ItemInteractor itemInteractor,
                                                                              CarbonReviewManager reviewManager) {
        return new RatingDetailFragmentPresenterImpl(sessionInteractor, itemInteractor, reviewManager);
    }
}
