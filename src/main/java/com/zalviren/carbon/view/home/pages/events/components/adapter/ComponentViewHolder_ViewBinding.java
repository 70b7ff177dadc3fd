/*
 * Fills and clears the two views of a component cell. The name view must be a TextView. The
 * updated marker is looked up as a plain View, so any view type fits there. unbind nulls both
 * fields and throws if called a second time.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class ComponentViewHolder_ViewBinding implements Unbinder {
  private ComponentViewHolder target;

  @UiThread
  public ComponentViewHolder_ViewBinding(ComponentViewHolder target, View source) {
    this.target = target;

    target.textComponentName = Utils.findRequiredViewAsType(source, R.id.text_component_name, "field 'textComponentName'", TextView.class);
    target.viewComponentUpdated = Utils.findRequiredView(source, R.id.view_component_updated, "field 'viewComponentUpdated'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textComponentName = null;
    target.viewComponentUpdated = null;
  }
}
