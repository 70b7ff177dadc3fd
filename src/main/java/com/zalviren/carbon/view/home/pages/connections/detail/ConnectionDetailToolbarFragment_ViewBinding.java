/*
 * Connects a ConnectionDetailToolbarFragment to its inflated layout. The constructor finds six
 * views by id and writes them into the fragment's fields, then gives four text views click
 * listeners that forward to the fragment's handler methods. Those four clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the fragment's fields and is
 * accepted only once per binding.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ConnectionDetailToolbarFragment_ViewBinding implements Unbinder {
  private ConnectionDetailToolbarFragment target;

  /**
   * Kept only so unbind can remove the listener later, because the fragment holds no field for
   * this view. The same holds for the three view fields below.
   */
  private View textBlockConnectionView;

  private View textMessageConnectionView;

  private View textProposeMeetingConnectionView;

  private View textVideoChatConnectionView;

  @UiThread
  public ConnectionDetailToolbarFragment_ViewBinding(final ConnectionDetailToolbarFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_connection_detail, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_connection_name, "field 'textName'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_connection_title, "field 'textTitle'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_connection_company, "field 'textCompany'", TextView.class);
    target.textEventsTogether = Utils.findRequiredViewAsType(source, R.id.text_events_together, "field 'textEventsTogether'", TextView.class);
    target.textCommunitiesTogether = Utils.findRequiredViewAsType(source, R.id.text_communities_together, "field 'textCommunitiesTogether'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_block_connection, "method 'onBlockClick'");
    textBlockConnectionView = view;
    // The debouncing listener filters taps that arrive before the previous one has been handled,
    // so a quick double tap leads to a single onBlockClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBlockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message_connection, "method 'onMessageClick'");
    textMessageConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_propose_meeting_connection, "method 'onProposeMeetingClick'");
    textProposeMeetingConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProposeMeetingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_video_chat_connection, "method 'onVideoChatClick'");
    textVideoChatConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoChatClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionDetailToolbarFragment target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of writing
    // to fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.textName = null;
    target.textTitle = null;
    target.textCompany = null;
    target.textEventsTogether = null;
    target.textCommunitiesTogether = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    textBlockConnectionView.setOnClickListener(null);
    textBlockConnectionView = null;
    textMessageConnectionView.setOnClickListener(null);
    textMessageConnectionView = null;
    textProposeMeetingConnectionView.setOnClickListener(null);
    textProposeMeetingConnectionView = null;
    textVideoChatConnectionView.setOnClickListener(null);
    textVideoChatConnectionView = null;
  }
}
