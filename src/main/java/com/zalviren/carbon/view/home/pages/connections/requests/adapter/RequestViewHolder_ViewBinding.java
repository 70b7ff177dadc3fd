/*
 * Finds the six views of a request row by id when built and nulls them all on unbind; unbinding
 * twice throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.connections.requests.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class RequestViewHolder_ViewBinding implements Unbinder {
  private RequestViewHolder target;

  @UiThread
  public RequestViewHolder_ViewBinding(RequestViewHolder target, View source) {
    this.target = target;

    // Every lookup here throws with the quoted field name if its id is missing under source or the
    // view has another type, so the row layout must hold all six.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_full_name, "field 'textFullName'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.imageAccept = Utils.findRequiredViewAsType(source, R.id.image_accept, "field 'imageAccept'", ImageView.class);
    target.imageDismiss = Utils.findRequiredViewAsType(source, R.id.image_dismiss, "field 'imageDismiss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above instead
    // of nulling the fields again.
    this.target = null;

    target.imageAvatar = null;
    target.textFullName = null;
    target.textTitle = null;
    target.textCompany = null;
    target.imageAccept = null;
    target.imageDismiss = null;
  }
}
