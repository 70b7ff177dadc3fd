/*
 * Attaches the banner image view to its view holder by id and detaches it again. The constructor
 * throws if the item view has no view with that id or it is not an ImageView; unbind sets the
 * holder's field back to null.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBanner = null;
  }
}
