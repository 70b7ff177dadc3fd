/*
 * Butter Knife binding for one language row. It sets the row's text and check image from the item
 * view when the holder is created, and clears both on unbind. Both views are required, so a row
 * layout without either id fails at bind time.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class PlayerLanguageViewHolder_ViewBinding implements Unbinder {
  private PlayerLanguageViewHolder target;

  @UiThread
  public PlayerLanguageViewHolder_ViewBinding(PlayerLanguageViewHolder target, View source) {
    this.target = target;

    target.textPlayerLanguage = Utils.findRequiredViewAsType(source, R.id.textPlayerLanguage, "field 'textPlayerLanguage'", TextView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.imageCheck, "field 'imageCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerLanguageViewHolder target = this.target;
    // Nulling target first makes any second unbind throw "Bindings already cleared." rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPlayerLanguage = null;
    target.imageCheck = null;
  }
}
