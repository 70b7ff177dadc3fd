/*
 * Attaches the month page's calendar, legend, scroll date text and both arrow images to
 * MonthAgendaFragment by id. Each lookup throws if its view is missing or of another type, so the
 * layout must contain all five. unbind only clears this binding's reference to the fragment; the
 * fragment's fields keep their views.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.kizitonwose.calendarview.CalendarView;

public class MonthAgendaFragment_ViewBinding implements Unbinder {
  private MonthAgendaFragment target;

  @UiThread
  public MonthAgendaFragment_ViewBinding(MonthAgendaFragment target, View source) {
    this.target = target;

    // The class check is against CalendarView from the com.kizitonwose calendar library, so a
    // plain view with this id fails here.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.legendLayout = Utils.findRequiredViewAsType(source, R.id.legendLayout, "field 'legendLayout'", ViewGroup.class);
    target.textScrollDate = Utils.findRequiredViewAsType(source, R.id.text_scroll_date, "field 'textScrollDate'", TextView.class);
    target.imageLeftArrow = Utils.findRequiredViewAsType(source, R.id.image_left_arrow, "field 'imageLeftArrow'", ImageView.class);
    target.imageRightArrow = Utils.findRequiredViewAsType(source, R.id.image_right_arrow, "field 'imageRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthAgendaFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
