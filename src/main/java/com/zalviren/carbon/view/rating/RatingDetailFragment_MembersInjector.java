/*
 * Dagger member injector for RatingDetailFragment: it holds a RatingDetailFragmentPresenter
 * provider, and each injectMembers call takes one presenter from it and writes it straight into
 * the fragment's presenterRatingDetail field.
 */
package com.zalviren.carbon.view.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingDetailFragment_MembersInjector implements MembersInjector<RatingDetailFragment> {
  private final Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider;

  public RatingDetailFragment_MembersInjector(
      Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider) {
    this.presenterRatingDetailProvider = presenterRatingDetailProvider;
  }

  public static MembersInjector<RatingDetailFragment> create(
      Provider<RatingDetailFragmentPresenter> presenterRatingDetailProvider) {
    return new RatingDetailFragment_MembersInjector(presenterRatingDetailProvider);
  }

  @Override
  public void injectMembers(RatingDetailFragment instance) {
    // Calls get() once per injection. Whether fragments share a presenter depends on the
    // provider's scope, not on this class.
    injectPresenterRatingDetail(instance, presenterRatingDetailProvider.get());
  }

  public static void injectPresenterRatingDetail(RatingDetailFragment instance,
      RatingDetailFragmentPresenter presenterRatingDetail) {
    instance.presenterRatingDetail = presenterRatingDetail;
  }
}
