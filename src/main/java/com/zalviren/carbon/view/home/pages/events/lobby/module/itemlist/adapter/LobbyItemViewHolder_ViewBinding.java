/*
 * Binds a LobbyItemViewHolder's name and info TextViews and its icon ImageView from the item view
 * by id, and clears them on unbind. The class is not final and unbind is marked CallSuper, so a
 * subclass binding that overrides unbind must call this one to release these three fields.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class LobbyItemViewHolder_ViewBinding implements Unbinder {
  private LobbyItemViewHolder target;

  @UiThread
  public LobbyItemViewHolder_ViewBinding(LobbyItemViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LobbyItemViewHolder target = this.target;
    // This check also covers subclasses: after the first unbind, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textInfo = null;
    target.imageIcon = null;
  }
}
