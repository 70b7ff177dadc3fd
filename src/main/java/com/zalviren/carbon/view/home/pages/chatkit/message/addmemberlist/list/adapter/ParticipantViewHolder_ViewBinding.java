/*
 * Fills the participant row holder's selection icon, avatar, name, title and company fields from
 * its item view by id, throwing if any is missing or of another type. unbind nulls all five so the
 * holder no longer points at the views, and calling it a second time throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class ParticipantViewHolder_ViewBinding implements Unbinder {
  private ParticipantViewHolder target;

  @UiThread
  public ParticipantViewHolder_ViewBinding(ParticipantViewHolder target, View source) {
    this.target = target;

    target.imageSelection = Utils.findRequiredViewAsType(source, R.id.image_selection, "field 'imageSelection'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_full_name, "field 'textFullName'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the guard above instead of nulling the fields again.
    this.target = null;

    target.imageSelection = null;
    target.imageAvatar = null;
    target.textFullName = null;
    target.textTitle = null;
    target.textCompany = null;
  }
}
