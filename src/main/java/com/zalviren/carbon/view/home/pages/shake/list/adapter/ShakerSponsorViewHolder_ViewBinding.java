/*
 * Binds the views of a sponsor row holder. The common item binding first binds the shared views,
 * then this class adds the category and info text. On unbind it clears its own two fields before
 * calling the parent's unbind.
 */
package com.zalviren.carbon.view.home.pages.shake.list.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder_ViewBinding;
import android.widget.TextView;

public class ShakerSponsorViewHolder_ViewBinding extends CommonItemViewHolder_ViewBinding {
  private ShakerSponsorViewHolder target;

  @UiThread
  public ShakerSponsorViewHolder_ViewBinding(ShakerSponsorViewHolder target, View source) {
    // The parent binds the shared fields before this class binds its own.
    super(target, source);
    this.target = target;

    target.textCategory = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'textCategory'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakerSponsorViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCategory = null;
    target.textInfo = null;

    // The parent unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
