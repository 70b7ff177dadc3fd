/*
 * Butter Knife binding for SettingsFragment that finds the multi-state frame and the four action
 * buttons in the inflated view and assigns them to the fragment's fields. unbind releases the
 * target and nulls each of those fields.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import android.widget.Button;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // provide all five views.
    target.msflSettings = Utils.findRequiredViewAsType(source, R.id.msfl_settings, "field 'msflSettings'", MultiStateFrameLayout.class);
    target.buttonSettingsLogout = Utils.findRequiredViewAsType(source, R.id.button_settings_logout, "field 'buttonSettingsLogout'", Button.class);
    target.buttonSettingsDeleteAccount = Utils.findRequiredViewAsType(source, R.id.button_settings_delete_account, "field 'buttonSettingsDeleteAccount'", Button.class);
    target.buttonSettingsRate = Utils.findRequiredViewAsType(source, R.id.button_settings_rate, "field 'buttonSettingsRate'", Button.class);
    target.buttonSettingsPrivacy = Utils.findRequiredViewAsType(source, R.id.button_settings_privacy, "field 'buttonSettingsPrivacy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a double unbind: the first call clears the target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no view references, so touching any of these fields throws a
    // NullPointerException.
    target.msflSettings = null;
    target.buttonSettingsLogout = null;
    target.buttonSettingsDeleteAccount = null;
    target.buttonSettingsRate = null;
    target.buttonSettingsPrivacy = null;
  }
}
