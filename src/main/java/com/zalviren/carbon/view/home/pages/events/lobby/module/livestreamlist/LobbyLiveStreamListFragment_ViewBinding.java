/*
 * Binds the live-stream list fragment's five view fields to views found under a source view using
 * Butter Knife, and clears them again. The constructor looks up each id and stores the typed view
 * on the target. unbind nulls the target reference and every bound field, and it may be called
 * only once per binding.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class LobbyLiveStreamListFragment_ViewBinding implements Unbinder {
  private LobbyLiveStreamListFragment target;

  @UiThread
  public LobbyLiveStreamListFragment_ViewBinding(LobbyLiveStreamListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field name is used in that failure message.
    target.frameLiveStreamList = Utils.findRequiredViewAsType(source, R.id.frame_live_stream_list, "field 'frameLiveStreamList'", FrameLayout.class);
    target.msflLiveStreamList = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_live_stream_list, "field 'msflLiveStreamList'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_stream_list, "field 'recyclerView'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textShowMore = Utils.findRequiredViewAsType(source, R.id.text_show_more, "field 'textShowMore'", TextView.class);
  }

  @Override
  public void unbind() {
    LobbyLiveStreamListFragment target = this.target;
    // The target is read into a local and the stored reference is nulled before the fields are
    // cleared. A second unbind then finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLiveStreamList = null;
    target.msflLiveStreamList = null;
    target.recyclerView = null;
    target.textTitle = null;
    target.textShowMore = null;
  }
}
