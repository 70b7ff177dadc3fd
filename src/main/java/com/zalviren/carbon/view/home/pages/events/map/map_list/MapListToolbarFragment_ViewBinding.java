/*
 * Binds the map list page's state layout and list view from the inflated view into the fragment,
 * and nulls both on unbind. Each lookup throws if the id is absent or belongs to a view of another
 * class.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class MapListToolbarFragment_ViewBinding implements Unbinder {
  private MapListToolbarFragment target;

  @UiThread
  public MapListToolbarFragment_ViewBinding(MapListToolbarFragment target, View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.listMap = Utils.findRequiredViewAsType(source, R.id.list_map, "field 'listMap'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapListToolbarFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.listMap = null;
  }
}
