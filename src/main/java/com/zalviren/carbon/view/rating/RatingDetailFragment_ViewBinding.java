/*
 * Links the rating detail fragment's four view fields to views found by id in a given root, and
 * nulls them again on unbind so the fragment keeps no views after teardown. Construction must run
 * on the UI thread once the layout holding all four ids is inflated.
 */
package com.zalviren.carbon.view.rating;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.RatingBar;
import android.widget.TextView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class RatingDetailFragment_ViewBinding implements Unbinder {
  private RatingDetailFragment target;

  @UiThread
  public RatingDetailFragment_ViewBinding(RatingDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or has another
    // view type.
    target.msflRatingDetail = Utils.findRequiredViewAsType(source, R.id.msfl_rating_detail, "field 'msflRatingDetail'", MultiStateFrameLayout.class);
    target.textRatingName = Utils.findRequiredViewAsType(source, R.id.text_rating_name, "field 'textRatingName'", TextView.class);
    target.ratingBarRatingDetail = Utils.findRequiredViewAsType(source, R.id.rating_bar_rating_detail, "field 'ratingBarRatingDetail'", RatingBar.class);
    target.textRatingCount = Utils.findRequiredViewAsType(source, R.id.text_rating_count, "field 'textRatingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDetailFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msflRatingDetail = null;
    target.textRatingName = null;
    target.ratingBarRatingDetail = null;
    target.textRatingCount = null;
  }
}
