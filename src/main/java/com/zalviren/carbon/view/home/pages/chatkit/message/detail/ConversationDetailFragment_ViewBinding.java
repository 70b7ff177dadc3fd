/*
 * Binds ConversationDetailFragment's views and click handlers from its layout, and tears them down
 * again. The constructor finds each required view by id, casts it, stores it in the target's
 * fields and attaches debounced click listeners that call onBlockClick and onReportClick. Both
 * clickable views are kept so unbind can detach their listeners. unbind clears the target
 * reference first, then the fields and listeners, so a second call throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ConversationDetailFragment_ViewBinding implements Unbinder {
  private ConversationDetailFragment target;

  private View textBlockActionView;

  private View textReportActionView;

  @UiThread
  public ConversationDetailFragment_ViewBinding(final ConversationDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_conversation_detail, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.switchChatNotification = Utils.findRequiredViewAsType(source, R.id.switch_chat_notification, "field 'switchChatNotification'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.text_block_action, "field 'textBlockAction' and method 'onBlockClick'");
    target.textBlockAction = Utils.castView(view, R.id.text_block_action, "field 'textBlockAction'", TextView.class);
    textBlockActionView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBlockClick();
      }
    });
    // The report view has no field on the target; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.text_report_action, "method 'onReportClick'");
    textReportActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the exception above.
    this.target = null;

    target.multiStateFrameLayout = null;
    target.switchChatNotification = null;
    target.textBlockAction = null;

    textBlockActionView.setOnClickListener(null);
    textBlockActionView = null;
    textReportActionView.setOnClickListener(null);
    textReportActionView = null;
  }
}
