/*
 * Butter Knife binding that fills the language list fragment's view fields from its layout and
 * clears them again. The constructor runs when the fragment binds its view. It gives the fragment
 * its list, state frame, search frame and toolbar. unbind is the matching teardown and may run
 * only once per binding.
 */
package com.zalviren.carbon.view.amazon.settings.language;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.drarerex.frame.view.helper.SearchViewFrame;

public class PlayerLanguageListFragment_ViewBinding implements Unbinder {
  private PlayerLanguageListFragment target;

  @UiThread
  public PlayerLanguageListFragment_ViewBinding(PlayerLanguageListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, at bind time,
    // not later at first use.
    target.recyclerPlayerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerPlayerLanguage, "field 'recyclerPlayerLanguage'", RecyclerView.class);
    target.msflPlayerLanguage = Utils.findRequiredViewAsType(source, R.id.msflPlayerLanguage, "field 'msflPlayerLanguage'", MultiStateFrameLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewFrame.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerLanguageListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPlayerLanguage = null;
    target.msflPlayerLanguage = null;
    target.searchView = null;
    target.toolbar = null;
  }
}
