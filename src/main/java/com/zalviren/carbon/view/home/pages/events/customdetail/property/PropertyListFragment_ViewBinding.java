/*
 * Binds the list and the title view of a PropertyListFragment when constructed and clears them on
 * unbind. One instance serves one fragment for one bind and unbind cycle.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class PropertyListFragment_ViewBinding implements Unbinder {
  private PropertyListFragment target;

  /**
   * Both lookups throw if the view lacks the id or the view has another type, so the fragment's
   * layout must contain both.
   */
  @UiThread
  public PropertyListFragment_ViewBinding(PropertyListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  /**
   * Setting target to null first makes a second unbind throw instead of passing silently; the view
   * fields are then cleared so the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textTitle = null;
  }
}
