/*
 * Butter Knife binding that wires the learn more button to onLearnMoreClick. The constructor looks
 * up the required button and sets a debouncing listener that ignores a click arriving too soon
 * after another. unbind removes that listener and drops the view; it sets no fragment fields,
 * because none are bound.
 */
package com.zalviren.carbon.view.event.learnmore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class LearnMoreToolbarFragment_ViewBinding implements Unbinder {
  private LearnMoreToolbarFragment target;

  private View buttonLearnMoreView;

  @UiThread
  public LearnMoreToolbarFragment_ViewBinding(LearnMoreToolbarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_learn_more, "method 'onLearnMoreClick'");
    buttonLearnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLearnMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind throw rather than touch the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonLearnMoreView.setOnClickListener(null);
    buttonLearnMoreView = null;
  }
}
