/*
 * A FrameLayout tile that shows one video-chat participant in either an audio state (avatar, name,
 * mute icon) or a video state (video surface, name, mute icon), inflating each state's layout only
 * the first time it is needed. bindParticipant stores the participant and picks VIDEO when it has
 * a tile state, otherwise AUDIO. The state then goes through setViewState and setView, which
 * inflate the layout, swap visibility and refresh name, mute icon and highlight. In the video
 * state, bindVideo sizes the video view from the stream dimensions and posts a call asking the
 * TileOwner to attach the tile's video to that view. tileOwner is lateinit and is read when that
 * posted call runs, so setTileOwner must come first.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ViewUtils

@StabilityInferred(parameters = 0)
class VideoChatTileLayout : FrameLayout, VideoChatTileLayoutView {

    lateinit var inflater : LayoutInflater

    private val TAG: String = VideoChatTileLayout::class.java.simpleName

    /**
     * Which of the two layouts is meant to be shown. It starts as AUDIO with nothing inflated, so
     * getView can return null for the current state.
     */
    private var viewState : ViewState
    /**
     * Layout resource ids read from XML attributes; the -1 values set in the constructor are
     * always replaced by the attribute or its default.
     */
    private var videoStateLayoutId : Int
    private var audioStateLayoutId : Int
    private var highlightViewLayoutId : Int

    /**
     * Found inside the video layout; mirroring applies only when it is a TextureRenderView, but
     * sizing and binding use it as any View.
     */
    private var videoView : View? = null
    private var videoStateView : View? = null
    private var audioStateView : View? = null
    /**
     * Both name views stay null until their layout is inflated; setNameTextViewTexts writes to
     * both and skips the nulls.
     */
    private var videoStateNameTextView : TextView? = null
    private var audioStateNameTextView : TextView? = null
    /**
     * Looked up by id among this layout's views in onAttachedToWindow, so it is null before
     * attachment.
     */
    private var highlightView : View? = null
    private var videoStateMicrophoneDisabledView : ImageView? = null
    private var audioStateMicrophoneDisabledView : ImageView? = null
    private var profilePictureImageView : ImageView? = null

    private lateinit var tileOwner : TileOwner
    private var participant: VideoChatParticipant? = null

    enum class ViewState {
        AUDIO,
        VIDEO
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)
    /**
     * Every other constructor delegates here, so inflater setup and attribute reading happen
     * exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleForce : Int) : super(context, attrs, defStyle, defStyleForce) {
        inflater = LayoutInflater.from(context)

        viewState = ViewState.AUDIO
        videoStateLayoutId = -1
        audioStateLayoutId = -1
        highlightViewLayoutId = -1

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoChatTileLayout)
        try {
            videoStateLayoutId = typedArray.getResourceId(
                R.styleable.VideoChatTileLayout_video_state_layout,
                R.layout.layout_video_chat_tile_video_state
            )

            audioStateLayoutId = typedArray.getResourceId(
                R.styleable.VideoChatTileLayout_audio_state_layout,
                R.layout.layout_video_chat_tile_audio_state
            )

            // The default here is a view id rather than a layout, because onAttachedToWindow
            // passes the value to findViewById.
            highlightViewLayoutId = typedArray.getResourceId(
                R.styleable.VideoChatTileLayout_highlight_view,
                R.id.view_videoChatTile_highlight
            )
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Uses the given tile state or, failing that, the participant's. It returns true whenever one
     * was found, even if the width/height overload rejected the size.
     */
    @Synchronized
    override fun updateVideoSize(tileState: VideoTileState?) : Boolean {
        var mTileState = tileState
        if (mTileState == null) mTileState = participant?.tileState
        if (mTileState != null) {
            updateVideoSize(mTileState.videoStreamContentWidth, mTileState.videoStreamContentHeight)
            return true
        }

        return false
    }

    @Synchronized
    override fun updateVideoSize(width : Int, height : Int) : Boolean {
        Logger.debug(TAG, "updateVideoSize() called with: width = $width, height = $height")

        // Non-positive sizes are refused before the view is touched; for example 0 x 720 returns
        // false.
        if (width <= 0 || height <= 0) {
            Logger.debug(TAG, "updateVideoSize: video width: $width and height: $height are not valid")
            return false
        }

        // The resize is posted to the view's queue, so it takes effect after the current work;
        // true is still returned when videoView is null.
        videoView?.apply {
            post {
                ViewUtils.setSize(this, width, height)
            }
        } ?:
        Logger.d(TAG, "updateVideoSize: videoView is null" )

        return true
    }

    /**
     * Inflating with this as parent but not attaching gives FrameLayout layout params; setView
     * adds the view itself at index 0.
     */
    private fun inflateView(@LayoutRes layoutId: Int): View? = inflater.inflate(layoutId, this, false)

    /**
     * Loads the picture circle-cropped with a placeholder avatar; it does nothing until the audio
     * layout has been inflated.
     */
    private fun setAvatar(pictureUrl: String?) {
        profilePictureImageView?.also {
            GlideProvider.loadImage(
                context,
                pictureUrl,
                it,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
            )
        }
    }

    /**
     * The default name falls back from full name to attendeeId to an empty string. Screen-share
     * tiles (isContent) get the localized suffix in parentheses, giving "name (suffix)".
     */
    private fun setName(name : String? = participant?.user?.fullName ?: participant?.attendeeId ?: "") {
        participant?.tileState?.also {
            setNameTextViewTexts(if (!it.isContent) name
            else "${name} (${ResourceHelper.getString(R.string.video_chat_tile_screenshare)})",
                audioStateNameTextView, videoStateNameTextView)
        } ?:
        setNameTextViewTexts(name, audioStateNameTextView, videoStateNameTextView)
    }

    private fun setNameTextViewTexts(nameText: String?, vararg nameTextViews: TextView?) {
        for (nameTextView in nameTextViews) {
            nameTextView?.text = nameText
        }
    }

    /**
     * Each state's layout is inflated and its subviews cached only once. After the first
     * inflation, updateParticipantProperties fills the fresh views with the current name, mute and
     * highlight state.
     */
    private fun setView() {
        when (viewState) {

            // Audio
            ViewState.AUDIO -> {
                if (audioStateView == null) {
                    audioStateView = inflateView(audioStateLayoutId)
                    audioStateView?.also {
                        audioStateNameTextView =
                            it.findViewById(R.id.text_videoChatTile_audioState_name)

                        audioStateMicrophoneDisabledView =
                            it.findViewById(R.id.view_videoChatTile_audioState_microphone_disabled)

                        profilePictureImageView =
                            it.findViewById(R.id.image_videoChatTile_audioState_profilePicture)

                        // Index 0 places the state layout beneath any children already in this
                        // FrameLayout.
                        addView(audioStateView, 0, it.layoutParams)
                    }

                    // To make sure we reflect the true current state
                    updateParticipantProperties()
                }

                // The other state is hidden rather than removed, so switching back needs no new
                // inflation.
                setViewVisibility(View.GONE, videoStateView)
                setViewVisibility(View.VISIBLE, audioStateView)
            }

            // Video
            ViewState.VIDEO -> {
                if (videoStateView == null) {
                    videoStateView = inflateView(videoStateLayoutId)
                    videoStateView?.also {
                        videoStateNameTextView =
                            it.findViewById(R.id.text_videoChatTile_videoState_name)

                        videoStateMicrophoneDisabledView =
                            it.findViewById(R.id.view_videoChatTile_videoState_microphone_disabled)

                        videoView =
                            it.findViewById(R.id.texture_videoChatTile_videoState_video)

                        addView(videoStateView, 0, videoStateView?.layoutParams)
                    }

                    // To make sure we reflect the true current state
                    updateParticipantProperties()
                }

                setViewVisibility(View.GONE, audioStateView)
                setViewVisibility(View.VISIBLE, videoStateView)

                // This runs on every switch to VIDEO. bindVideo(null) calls setViewState(VIDEO),
                // which does nothing because the state already matches and the view exists, so
                // there is no recursion.
                updateMirrorStatus()
                bindVideo(null)
            }
        }
    }

    /**
     * This also runs when the state is unchanged but its view was never inflated. For example, the
     * first AUDIO bind finds viewState already AUDIO but audioStateView null, so setView inflates
     * it.
     */
    private fun setViewState(state: ViewState) {
        if ( state != viewState || getView(state) == null) {
            viewState = state
            setView()
        }
    }

    private fun setViewVisibility(visibility: Int, vararg view : View?) {
        for (v in view)
            v?.visibility = visibility
    }

    fun getView(viewState: ViewState): View? {
        return when (viewState) {
            ViewState.VIDEO -> videoStateView
            ViewState.AUDIO -> audioStateView
        }
    }

    /**
     * The highlight view is resolved after attachment. If a participant was bound earlier, setView
     * runs again to refresh visibility and, for video, rebind.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        highlightView  = findViewById(highlightViewLayoutId)

        if (participant != null) setView()
    }

    /**
     * Stores the participant before choosing the state, because setView and
     * updateParticipantProperties read it.
     */
    override fun bindParticipant(data : VideoChatParticipant) {
        participant = data

        // We have tileState so lets setup the view for video tile
        if (data.tileState != null) setViewState(ViewState.VIDEO)
        else setViewState(ViewState.AUDIO)
    }

    /**
     * Rebinds video on resume so the owner can attach the stream to the view again.
     */
    override fun onResume() {
        if (viewState == ViewState.VIDEO)
            bindVideo(null)
    }

    @Synchronized
    override fun bindVideo(tileState: VideoTileState?) {
        // An explicit tile state wins over the participant's; with neither, nothing happens.
        val mTileState = tileState ?: participant?.tileState
        if (mTileState != null) {
            // An exception while switching state or sizing is logged and the tile falls back to
            // audio. The posted owner call runs later, outside this try.
            try {
                setViewState(ViewState.VIDEO)

                updateVideoSize(mTileState)

                // Bind view
                videoView?.apply {
                    post {
                        tileOwner.onVideoViewReadyForVideo(
                            this,
                            mTileState.tileId
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "onViewCreated: ", e)
                setViewState(ViewState.AUDIO)
            }
        }
    }

    @Synchronized
    override fun removeVideo() = setViewState(ViewState.AUDIO)

    /**
     * Mirroring follows the participant's isMirrored flag and needs a bound participant.
     */
    override fun updateMirrorStatus() {
        participant?.also {
            (videoView as? TextureRenderView)?.setMirror(it.isMirrored)
        }
    }

    override fun setTileOwner(tileOwner: TileOwner) {
        this.tileOwner = tileOwner
    }

    /**
     * An explicit flag wins, then the participant's isSelected, then false. INVISIBLE keeps the
     * highlight's layout space, and the change is posted.
     */
    override fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean?) {
        Logger.debug(TAG, "updateActiveSpeakerStatus() called with: isActiveSpeaker = $isActiveSpeaker, attendeeId = ${participant?.attendeeId}")
        highlightView?.apply {
            post {
                val isActive = isActiveSpeaker ?: (participant?.isSelected ?: false)
                visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Without an explicit flag, the icon shows only when the participant is muted and
     * isContentActive is not true. For example, muted with content active hides the icon, and no
     * participant gives false, which means GONE.
     */
    override fun updateMicrophoneStatus(isMicrophoneMuted: Boolean?) {
        val isMuted = isMicrophoneMuted ?: (
                (participant?.isContentActive != true && participant?.isMuted == true)
        )

        setViewVisibility(
            if (isMuted) View.VISIBLE else View.GONE,
            audioStateMicrophoneDisabledView,
            videoStateMicrophoneDisabledView
        )
    }

    /**
     * Reads from data or the current participant without storing data. Nothing changes when user
     * is null, and a null fullName is passed on as null rather than using setName's default.
     */
    override fun updateParticipantInfo(data : VideoChatParticipant?) {
        (data ?: participant)?.also {
            (it.user)?.apply {
                setAvatar(profilePicture)
                setName(fullName)
            }
        }
    }

    /**
     * Refreshes info, microphone and highlight in that order from the stored participant; setView
     * calls it after each first inflation.
     */
    override fun updateParticipantProperties() {
        updateParticipantInfo(null)
        updateMicrophoneStatus(null)
        updateActiveSpeakerStatus(null)
    }
}
