/*
 * Binds seventeen view fields of a LobbyAgendaSessionViewHolder to views found by id in one
 * session row, then clears them on unbind. The fields cover the row container, the start and end
 * times, the name and info texts, the tracks list with its overflow frame, the speaker image, name
 * and overflow frame, the add icon, the join progress bar, and the recording and live stream
 * buttons. Every lookup happens in the constructor, so each row layout must contain all seventeen
 * ids. unbind is one-shot and must stay in step with the constructor's field list.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class LobbyAgendaSessionViewHolder_ViewBinding implements Unbinder {
  private LobbyAgendaSessionViewHolder target;

  @UiThread
  public LobbyAgendaSessionViewHolder_ViewBinding(LobbyAgendaSessionViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the fields after the failing
    // lookup are left unassigned.
    target.linearLobbySession = Utils.findRequiredViewAsType(source, R.id.linear_lobby_session, "field 'linearLobbySession'", LinearLayout.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.textSessionName = Utils.findRequiredViewAsType(source, R.id.text_session_name, "field 'textSessionName'", TextView.class);
    target.textSessionInfo = Utils.findRequiredViewAsType(source, R.id.text_session_info, "field 'textSessionInfo'", TextView.class);
    target.constraintTracks = Utils.findRequiredViewAsType(source, R.id.constraint_tracks, "field 'constraintTracks'", ConstraintLayout.class);
    target.recyclerTracks = Utils.findRequiredViewAsType(source, R.id.recycler_tracks, "field 'recyclerTracks'", RecyclerView.class);
    target.frameTracksMore = Utils.findRequiredViewAsType(source, R.id.frame_tracks_more, "field 'frameTracksMore'", FrameLayout.class);
    target.linearSpeaker = Utils.findRequiredViewAsType(source, R.id.linear_speaker, "field 'linearSpeaker'", LinearLayout.class);
    target.imageSpeaker = Utils.findRequiredViewAsType(source, R.id.image_speaker, "field 'imageSpeaker'", ImageView.class);
    target.textSpeakerName = Utils.findRequiredViewAsType(source, R.id.text_speaker_name, "field 'textSpeakerName'", TextView.class);
    target.frameSpeakersMore = Utils.findRequiredViewAsType(source, R.id.frame_speakers_more, "field 'frameSpeakersMore'", FrameLayout.class);
    target.imageSessionAdd = Utils.findRequiredViewAsType(source, R.id.image_session_add, "field 'imageSessionAdd'", ImageView.class);
    target.progressBarJoin = Utils.findRequiredViewAsType(source, R.id.progress_bar_join, "field 'progressBarJoin'", ProgressBar.class);
    target.frameViewRecording = Utils.findRequiredViewAsType(source, R.id.frame_view_recording, "field 'frameViewRecording'", FrameLayout.class);
    target.frameJoinLiveStream = Utils.findRequiredViewAsType(source, R.id.frame_join_live_stream, "field 'frameJoinLiveStream'", FrameLayout.class);
    // The stream buttons container is looked up by its own id, separate from the recording and
    // live stream frames, so the layout must define all three.
    target.linearStreamButtons = Utils.findRequiredViewAsType(source, R.id.linear_lobby_session_stream_buttons, "field 'linearStreamButtons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LobbyAgendaSessionViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so the two lists can be checked
    // side by side when a view is added or removed.
    target.linearLobbySession = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.textSessionName = null;
    target.textSessionInfo = null;
    target.constraintTracks = null;
    target.recyclerTracks = null;
    target.frameTracksMore = null;
    target.linearSpeaker = null;
    target.imageSpeaker = null;
    target.textSpeakerName = null;
    target.frameSpeakersMore = null;
    target.imageSessionAdd = null;
    target.progressBarJoin = null;
    target.frameViewRecording = null;
    target.frameJoinLiveStream = null;
    target.linearStreamButtons = null;
  }
}
