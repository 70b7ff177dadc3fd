/*
 * Shows one session's rating: its name, its average on a rating bar and its rating count. The
 * Builder puts sessionId, and optionally a sub-component, on the fragment. onViewCreated asks the
 * presenter to load that id, and the presenter answers through fillRating or the no-data state.
 * The toolbar's back icon removes the fragment.
 */
package com.zalviren.carbon.view.rating;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * A session's rating: its average on a rating bar and how many ratings it has.
 */
public class RatingDetailFragment extends BaseToolbarFragment<RatingDetailFragmentView, RatingDetailFragmentPresenter> implements RatingDetailFragmentView {

    @Inject
    protected RatingDetailFragmentPresenter presenterRatingDetail;
    @BindView(R2.id.msfl_rating_detail)
    protected MultiStateFrameLayout msflRatingDetail;
    @BindView(R2.id.text_rating_name)
    protected TextView textRatingName;
    @BindView(R2.id.rating_bar_rating_detail)
    protected RatingBar ratingBarRatingDetail;
    @BindView(R2.id.text_rating_count)
    protected TextView textRatingCount;

    /**
     * Set by the Builder when given; otherwise created from the home controller component on first
     * use.
     */
    private RatingDetailSubComponent ratingDetailSubComponent;
    /**
     * Stays 0 if the Builder's sessionId is never called, and the presenter then looks up id 0.
     */
    private long sessionId;

    private RatingDetailSubComponent getRatingDetailSubComponent() {
        if (ratingDetailSubComponent == null) {
            ratingDetailSubComponent = HomeActivity.getHomeControllerComponent().createRatingDetailSubComponent(new RatingModule());
        }
        return ratingDetailSubComponent;
    }

    @Override
    public void fillRating(String name, float averageRating, long ratingCount) {
        textRatingName.setText(name);
        ratingBarRatingDetail.setRating(averageRating);
        // The count is passed as a long format argument to the string resource.
        textRatingCount.setText(ResourceHelper.getFormattedString(R.string.me_rating_count, ratingCount));
    }

    @Override
    protected RatingDetailFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills presenterRatingDetail; initPresenter returns that field, so it is null before this
        // runs.
        getRatingDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_rating_detail;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflRatingDetail;
    }

    @Override
    protected int initNavigationIconRes() {
        // Gives the back icon its accessibility label before the icon resource is returned.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected RatingDetailFragmentPresenter initPresenter() {
        return presenterRatingDetail;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.me_rating_title);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base handling, the fragment removes itself.
        removeSelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only after the views exist, because fillRating writes straight into the bound text
        // and rating views.
        presenterRatingDetail.loadSessionRating(sessionId);
    }

    /**
     * Holds the sub-component and session id until build copies them onto the new fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, RatingDetailFragment> {

        private RatingDetailSubComponent ratingDetailSubComponent;
        private long sessionId;

        @Override
        public RatingDetailFragment build() {
            RatingDetailFragment fragment = super.build();
            // A null value keeps lazy creation in getRatingDetailSubComponent.
            fragment.ratingDetailSubComponent = ratingDetailSubComponent;
            fragment.sessionId = sessionId;
            return fragment;
        }

        @Override
        protected Class<RatingDetailFragment> initClass() {
            return RatingDetailFragment.class;
        }

        public Builder ratingDetailSubComponent(RatingDetailSubComponent ratingDetailSubComponent) {
            this.ratingDetailSubComponent = ratingDetailSubComponent;
            return this;
        }

        public Builder sessionId(long sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
