/*
 * Binds a calendar view holder's day-number and weekday labels to their views by id, and nulls
 * them again on unbind. The binding keeps a reference to the holder until the first unbind call.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class CalendarViewHolder_ViewBinding implements Unbinder {
  private CalendarViewHolder target;

  @UiThread
  public CalendarViewHolder_ViewBinding(CalendarViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout lacks the id or it holds a view other than a
    // TextView.
    target.textDay = Utils.findRequiredViewAsType(source, R.id.textDay, "field 'textDay'", TextView.class);
    target.textWeekDay = Utils.findRequiredViewAsType(source, R.id.textWeekDay, "field 'textWeekDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDay = null;
    target.textWeekDay = null;
  }
}
