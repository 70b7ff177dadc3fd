/*
 * Supplies a RatingDetailFragmentPresenter from RatingModule, built from a session interactor, an
 * item interactor and a review manager. get() resolves the three providers in parameter order and
 * passes their values, with the module, to the static provideRatingDetailFragmentPresenter. That
 * method forwards them to the module method and fails on a null result. Nothing is cached here, so
 * each get() calls the module again.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvideRatingDetailFragmentPresenterFactory implements Provider<RatingDetailFragmentPresenter> {
  private final RatingModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ItemInteractor> itemInteractorProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  /**
   * Only stores the module and providers; none of the providers is called until a presenter is
   * requested through get().
   */
  public RatingModule_ProvideRatingDetailFragmentPresenterFactory(RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public RatingDetailFragmentPresenter get() {
    return provideRatingDetailFragmentPresenter(module, sessionInteractorProvider.get(), itemInteractorProvider.get(), reviewManagerProvider.get());
  }

  public static RatingModule_ProvideRatingDetailFragmentPresenterFactory create(
      RatingModule module, Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    return new RatingModule_ProvideRatingDetailFragmentPresenterFactory(module, sessionInteractorProvider, itemInteractorProvider, reviewManagerProvider);
  }

  public static RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(
      RatingModule instance, SessionInteractor sessionInteractor, ItemInteractor itemInteractor,
      CarbonReviewManager reviewManager) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // presenter reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRatingDetailFragmentPresenter(sessionInteractor, itemInteractor, reviewManager));
  }
}
