/*
 * Binds a LocationViewHolder's name text and end chevron image to views under a root view, and
 * clears both again exactly once in unbind.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  @UiThread
  public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageChevronEnd = Utils.findRequiredViewAsType(source, R.id.image_chevron_end, "field 'imageChevronEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationViewHolder target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.imageChevronEnd = null;
  }
}
