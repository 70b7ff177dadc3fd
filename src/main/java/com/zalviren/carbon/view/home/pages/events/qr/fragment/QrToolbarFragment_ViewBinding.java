/*
 * Binds the QR image and the code text from the inflated view onto the fragment and nulls both on
 * unbind, which throws if called a second time.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class QrToolbarFragment_ViewBinding implements Unbinder {
  private QrToolbarFragment target;

  @UiThread
  public QrToolbarFragment_ViewBinding(QrToolbarFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or names a view of another class.
    target.imageQr = Utils.findRequiredViewAsType(source, R.id.imageQr, "field 'imageQr'", ImageView.class);
    target.textQrCode = Utils.findRequiredViewAsType(source, R.id.textQrCode, "field 'textQrCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQr = null;
    target.textQrCode = null;
  }
}
