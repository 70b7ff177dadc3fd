/*
 * Binds a RatingRowView's fields to the views with matching ids in a source view and clears them
 * again on unbind. Binding happens once in the constructor, and unbind may be called only once
 * after it.
 */
package com.zalviren.carbon.provider.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

/**
 * Binds the rating row's views.
 */
public class RatingRowView_ViewBinding implements Unbinder {
  private RatingRowView target;

  @UiThread
  public RatingRowView_ViewBinding(RatingRowView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing and names the field in the message; the typed
    // lookups also check the view's class.
    target.relativeRateView = Utils.findRequiredView(source, R.id.relativeRateView, "field 'relativeRateView'");
    target.textRatingCount = Utils.findRequiredViewAsType(source, R.id.textRatingCount, "field 'textRatingCount'", TextView.class);
    target.composeRatingContainer = Utils.findRequiredViewAsType(source, R.id.composeRatingContainer, "field 'composeRatingContainer'", ComposeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingRowView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeRateView = null;
    target.textRatingCount = null;
    target.composeRatingContainer = null;
  }
}
