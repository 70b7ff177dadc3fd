/*
 * Attaches the year page's scroll date text, left and right arrow images and month RecyclerView to
 * YearAgendaFragment by id, and throws if any of them is missing or of another type. unbind only
 * clears this binding's reference to the fragment; the fragment's fields keep their views. It can
 * run once: after that target is null, and a second call throws.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class YearAgendaFragment_ViewBinding implements Unbinder {
  private YearAgendaFragment target;

  @UiThread
  public YearAgendaFragment_ViewBinding(YearAgendaFragment target, View source) {
    this.target = target;

    target.textScrollDate = Utils.findRequiredViewAsType(source, R.id.text_scroll_date, "field 'textScrollDate'", TextView.class);
    target.imageLeftArrow = Utils.findRequiredViewAsType(source, R.id.image_left_arrow, "field 'imageLeftArrow'", ImageView.class);
    target.imageRightArrow = Utils.findRequiredViewAsType(source, R.id.image_right_arrow, "field 'imageRightArrow'", ImageView.class);
    target.recyclerYearAgenda = Utils.findRequiredViewAsType(source, R.id.recycler_year_agenda, "field 'recyclerYearAgenda'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearAgendaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
