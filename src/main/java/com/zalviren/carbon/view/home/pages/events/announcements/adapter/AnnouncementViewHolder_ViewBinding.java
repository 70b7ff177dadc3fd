/*
 * Binds the five views of one announcement row (attachment image, date, message, title and end
 * chevron) into the holder's fields and nulls them again on unbind.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class AnnouncementViewHolder_ViewBinding implements Unbinder {
  private AnnouncementViewHolder target;

  @UiThread
  public AnnouncementViewHolder_ViewBinding(AnnouncementViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or holds a view of the wrong
    // type, so the row layout must contain all five.
    target.imageAnnouncement = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'imageAnnouncement'", ImageView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageChevronEnd = Utils.findRequiredViewAsType(source, R.id.image_chevron_end, "field 'imageChevronEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementViewHolder target = this.target;
    // A second unbind on the same binding fails here, because the first one already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAnnouncement = null;
    target.textDate = null;
    target.textMessage = null;
    target.textTitle = null;
    target.imageChevronEnd = null;
  }
}
