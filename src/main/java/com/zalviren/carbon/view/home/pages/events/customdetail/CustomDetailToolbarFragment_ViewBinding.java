/*
 * Binds a CustomDetailToolbarFragment's image, name, info and open-URL button fields to views
 * found under a root view, and routes button clicks to the fragment's onOpenUrlClick. unbind
 * undoes this exactly once: it nulls the fields and detaches the click listener.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class CustomDetailToolbarFragment_ViewBinding implements Unbinder {
  private CustomDetailToolbarFragment target;

  private View buttonOpenUrlView;

  @UiThread
  public CustomDetailToolbarFragment_ViewBinding(CustomDetailToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    // The button is looked up once as a plain View. That one reference is cast into the field and
    // also kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_open_url, "field 'buttonOpenUrl' and method 'onOpenUrlClick'");
    target.buttonOpenUrl = Utils.castView(view, R.id.button_open_url, "field 'buttonOpenUrl'", Button.class);
    buttonOpenUrlView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onOpenUrlClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOpenUrlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDetailToolbarFragment target = this.target;
    // Nulling this.target right after the check makes a second unbind throw instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.textName = null;
    target.textInfo = null;
    target.buttonOpenUrl = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    buttonOpenUrlView.setOnClickListener(null);
    buttonOpenUrlView = null;
  }
}
