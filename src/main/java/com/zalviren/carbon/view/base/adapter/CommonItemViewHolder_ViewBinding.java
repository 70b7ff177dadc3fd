/*
 * Butter Knife binding for the shared item row, which has an icon, a name and an optional end
 * chevron. The constructor fills these fields from the row view and unbind nulls all three. A
 * layout without the chevron binds fine, but one without the icon or name fails.
 */
package com.zalviren.carbon.view.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class CommonItemViewHolder_ViewBinding implements Unbinder {
  private CommonItemViewHolder target;

  @UiThread
  public CommonItemViewHolder_ViewBinding(CommonItemViewHolder target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the id is missing or the view is not of the given
    // type.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // Optional: stays null when the layout has no chevron.
    target.imageChevronEnd = Utils.findOptionalViewAsType(source, R.id.image_chevron_end, "field 'imageChevronEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonItemViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textName = null;
    target.imageChevronEnd = null;
  }
}
