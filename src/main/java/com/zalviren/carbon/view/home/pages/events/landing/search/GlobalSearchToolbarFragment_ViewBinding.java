/*
 * Binds GlobalSearchToolbarFragment's search EditText and its results LinearLayout to their views
 * by id. unbind nulls both fields, so the fragment holds no view references once its view is gone.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalviren.carbon.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GlobalSearchToolbarFragment_ViewBinding implements Unbinder {
  private GlobalSearchToolbarFragment target;

  @UiThread
  public GlobalSearchToolbarFragment_ViewBinding(GlobalSearchToolbarFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type fails here.
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.input_global_search, "field 'inputSearch'", EditText.class);
    target.linearResults = Utils.findRequiredViewAsType(source, R.id.linear_global_search_results, "field 'linearResults'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchToolbarFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearch = null;
    target.linearResults = null;
  }
}
