/*
 * Fills one lobby agenda row from a session: its name, start and end times, overview text, lead
 * speaker, up to three tracks, stream buttons, join and attend state, and a background for ended
 * sessions. onBindSessionViewHolder is the full entry point. It runs onBind first, then writes the
 * name, time and overview texts using the given timezone. onBind alone never touches those texts.
 * Each section sets its visibility in both branches, so a reused row does not keep the state of a
 * session shown before.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.model.entity.MiniSpeaker
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.tag.LobbyAgendaSessionTrackAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

open class LobbyAgendaSessionViewHolder(itemView: View) : BaseLobbyChildListViewHolder<Session>(itemView) {
    @BindView(R2.id.text_session_name)
    lateinit var textSessionName: TextView

    @BindView(R2.id.text_session_info)
    lateinit var textSessionInfo: TextView

    @BindView(R2.id.text_speaker_name)
    lateinit var textSpeakerName: TextView

    @BindView(R2.id.text_start_time)
    lateinit var textStartTime: TextView

    @BindView(R2.id.text_end_time)
    lateinit var textEndTime: TextView

    @BindView(R2.id.linear_lobby_session_stream_buttons)
    lateinit var linearStreamButtons: LinearLayout

    @BindView(R2.id.frame_join_live_stream)
    lateinit var frameJoinLiveStream: FrameLayout

    @BindView(R2.id.frame_view_recording)
    lateinit var frameViewRecording: FrameLayout

    @BindView(R2.id.image_session_add)
    lateinit var imageSessionAdd: ImageView

    @BindView(R2.id.progress_bar_join)
    lateinit var progressBarJoin: ProgressBar

    @BindView(R2.id.image_speaker)
    lateinit var imageSpeaker: ImageView

    @BindView(R2.id.frame_speakers_more)
    lateinit var frameSpeakersMore: FrameLayout

    @BindView(R2.id.linear_speaker)
    lateinit var linearSpeaker: LinearLayout

    @BindView(R2.id.constraint_tracks)
    lateinit var constraintTracks: ConstraintLayout

    @BindView(R2.id.recycler_tracks)
    lateinit var recyclerTracks: RecyclerView

    @BindView(R2.id.frame_tracks_more)
    lateinit var frameTracksMore: FrameLayout

    @BindView(R2.id.linear_lobby_session)
    lateinit var linearLobbySession: LinearLayout

    /**
     * A null item only logs and changes no view, so the row keeps whatever it last displayed. A
     * non-null item refreshes the tracks, speaker, stream buttons, join progress, attend state and
     * background, in that order.
     */
    public override fun onBind(item: Session?) {
        if (item != null) {

            setupTrackList(item);
            val miniSpeakers: List<MiniSpeaker> = item.miniSpeakers
            setupSpeakerView(miniSpeakers);

            // The helper sets up the two stream frames and returns a flag. When the flag is false,
            // the whole button container is hidden.
            val streamVisible = SessionHelper.handleStreamButtons(item, frameJoinLiveStream, frameViewRecording);
            linearStreamButtons.visibility = if (streamVisible) View.VISIBLE else View.GONE;

            val isJoining = item.isJoining;
            // While joining, the add icon is made INVISIBLE rather than GONE. It keeps its layout
            // space, so the spinner takes its place without moving the views around it.
            if (isJoining) {
                progressBarJoin.visibility = View.VISIBLE
                imageSessionAdd.visibility = View.INVISIBLE
            } else {
                progressBarJoin.visibility = View.INVISIBLE
                imageSessionAdd.visibility = View.VISIBLE
            }
            // A session with no sessionExchange counts as not attending. The selected state and
            // the accessibility text both switch between join and unjoin from this one flag.
            val attending = item.sessionExchange?.isAttending ?: false;
            imageSessionAdd.isSelected = attending
            imageSessionAdd.contentDescription = ResourceHelper.getString(
                    if (attending) R.string.accessibility_unjoin else R.string.accessibility_join)

            // Only an endTime strictly earlier than the current chat time picks the ended
            // background. An endTime equal to it still gets the normal one.
            if (item.endTime < ChatHelper.getNowForChat()) {
                linearLobbySession.background = ResourceHelper.getDrawable(R.drawable.bg_lobby_session_ended)
            } else {
                linearLobbySession.background = ResourceHelper.getDrawable(R.drawable.bg_lobby_session)
            }
        } else {
            Logger.d(TAG, "LobbyItemViewHolder.onBind() called with null item.")
        }
    }

    /**
     * A null session leaves all these texts unchanged. Both ends of the session use the same time
     * pattern and the same timezone.
     */
    private fun setupSessionInfoTexts(session: Session?, timezone: String?) {
        if (session != null) {
            textSessionName.text = session.name

            val startTime = DateHelper.formatDate(session.startTime, "h:mm aaa", timezone)
            textStartTime.text = startTime
            val endTime = session.endTime
            textEndTime.text = DateHelper.formatDate(endTime, "h:mm aaa", timezone)

            // The overview is formatted and reduced to a plain string before the emptiness check.
            // An overview that formats to nothing hides the info view entirely.
            val overview = TextUtilsFrame.formatText(session.overview)
                    .toString()
            if (TextUtilsFrame.isNotEmpty(overview)) {
                textSessionInfo.visibility = View.VISIBLE
                textSessionInfo.text = overview
            } else {
                textSessionInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Each call creates a new layout manager and a new adapter for the track list. A null or empty
     * track list hides the whole tracks section.
     */
    private fun setupTrackList(session: Session) {
        val tracks: List<Track>? = session.tracks
        if (ListUtils.isNotEmpty(tracks)) {
            constraintTracks.visibility = View.VISIBLE
            recyclerTracks.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            val adapter = LobbyAgendaSessionTrackAdapter();
            // Only the first three tracks by order are shown; the rest is hinted by the "more" frame
            adapter.swapItems(ArrayList(tracks!!
                    .sortedBy { it.orderValue }
                    .take(3)));
            recyclerTracks.adapter = adapter;
            // The count here is the full list size, not the three shown. For example, five tracks
            // with orderValue 4, 1, 3, 2, 5 show 1, 2, 3 and make the "more" frame visible.
            // Exactly three tracks show all of them and hide it.
            if (ListUtils.sizeOf(tracks) > 3) {
                frameTracksMore.visibility = View.VISIBLE
            } else {
                frameTracksMore.visibility = View.GONE
            }
        } else {
            constraintTracks.visibility = View.GONE
        }
    }

    /**
     * onBind must run first here. For a null session it only logs, and setupSessionInfoTexts then
     * also does nothing.
     */
    fun onBindSessionViewHolder(session: Session?, timezone: String?) {
        onBind(session);
        setupSessionInfoTexts(session, timezone);
    }

    fun setupSpeakerView(speakerList: List<MiniSpeaker>) {
        // The speaker with the lowest orderValue is shown, and on a tie the first one in the list
        // wins. An empty list gives null, which hides the speaker section. Two or more speakers
        // also show the "more" frame: for example, orders 2 and 1 show the speaker with order 1
        // plus that frame.
        val speaker = speakerList.minByOrNull { it.orderValue }
        if (speaker != null) {
            textSpeakerName.text = speaker.name
            GlideProvider.loadImage(imageSpeaker.context, speaker.pictureUrl,
                    imageSpeaker, RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                    GlideProvider.rounded())
            linearSpeaker.visibility = View.VISIBLE

            if (speakerList.size > 1) {
                frameSpeakersMore.visibility = View.VISIBLE
            } else {
                frameSpeakersMore.visibility = View.GONE
            }
        } else {
            linearSpeaker.visibility = View.GONE
        }
    }
}
