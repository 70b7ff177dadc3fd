/*
 * Binds a live-stream list row's name and description TextViews by id using Butter Knife, and
 * clears them on unbind. The binding can be undone only once.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public final class LobbyLiveStreamListViewHolder_ViewBinding implements Unbinder {
  private LobbyLiveStreamListViewHolder target;

  @UiThread
  public LobbyLiveStreamListViewHolder_ViewBinding(LobbyLiveStreamListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the row layout or is not a TextView.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    LobbyLiveStreamListViewHolder target = this.target;
    // Guards against a repeated unbind. The first call clears the stored target, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textDescription = null;
  }
}
