/*
 * Connects the fragment's three view fields, and the add button's click to onAddMembersClick; each
 * lookup throws if the id is missing or the view has the wrong type, and unbind undoes all of it
 * exactly once.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AddMemberListFragment_ViewBinding implements Unbinder {
  private AddMemberListFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's field is
   * cleared.
   */
  private View buttonAddMembersView;

  @UiThread
  public AddMemberListFragment_ViewBinding(final AddMemberListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_participants, "field 'recyclerView'", RecyclerView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_participants, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_add_members, "field 'buttonAddMembers' and method 'onAddMembersClick'");
    target.buttonAddMembers = Utils.castView(view, R.id.button_add_members, "field 'buttonAddMembers'", Button.class);
    buttonAddMembersView = view;
    // Debounced, so rapid repeat taps are dropped rather than each calling onAddMembersClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddMembersClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multiStateFrameLayout = null;
    target.buttonAddMembers = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the
    // button would otherwise hold.
    buttonAddMembersView.setOnClickListener(null);
    buttonAddMembersView = null;
  }
}
