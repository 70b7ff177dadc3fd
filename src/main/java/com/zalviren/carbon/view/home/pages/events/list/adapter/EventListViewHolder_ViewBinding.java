/*
 * Looks up the row holder's four views in the given item view and clears them on unbind. Three
 * lookups are required and fail at bind time if their id is absent or of the wrong class, while
 * the calendar icon is looked up optionally.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class EventListViewHolder_ViewBinding implements Unbinder {
  private EventListViewHolder target;

  @UiThread
  public EventListViewHolder_ViewBinding(EventListViewHolder target, View source) {
    this.target = target;

    target.imageEvent = Utils.findRequiredViewAsType(source, R.id.imageEvent, "field 'imageEvent'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    // Optional: item layouts without a calendar icon leave it null.
    target.imageCalendar = Utils.findOptionalViewAsType(source, R.id.imageCalendar, "field 'imageCalendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.imageEvent = null;
    target.textName = null;
    target.textDate = null;
    target.imageCalendar = null;
  }
}
