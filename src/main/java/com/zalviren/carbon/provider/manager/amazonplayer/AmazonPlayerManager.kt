/*
 * Drives one player per screen, built from a Builder that must carry a context and a root view.
 * Playback states go from the ExoPlayer listener to the screen (loading, content, first ready) and
 * to the play button, while errors walk the url list. Captions run while either the caption text
 * is visible or speech is on. They restart whenever the playing url or its language changes, each
 * time with the token at the same index as the url. release ends captions, speech and the player
 * together.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.tts.TextToSpeechManager
import com.zalviren.carbon.view.amazon.AmazonPlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.drarerex.frame.provider.helper.Logger
import java.util.Locale

/**
 * One ExoPlayer on the screen's surface. The urls are tried in order (primary, then secondary);
 * when none plays, the screen is asked for fresh stream info. Captions come from a CaptionManager
 * on the caption stream of the playing url, and can be read out by a TextToSpeechManager.
 */
class AmazonPlayerManager private constructor(builder: Builder) {

    interface AmazonPlayerListener {
        fun onCue(amazonCue: AmazonCue)

        fun onReady()
    }

    /**
     * Throws when the builder was given no context; rootView below does the same.
     */
    private val context: Context = builder.context!!
    private val inputBaseView: AmazonPlayerView? = builder.inputBaseView
    private val rootView: ViewGroup = builder.rootView!!
    /**
     * Urls and tokens are parallel lists: the token at urlIndex belongs to the url at urlIndex.
     */
    private var urlArrayList: ArrayList<String> = builder.urlArrayList
    private var sseTokenArrayList: ArrayList<String> = builder.sseTokenArrayList
    private val amazonPlayerListener: AmazonPlayerListener? = builder.amazonPlayerListener

    /**
     * Index of the url now playing. It is reset to 0 by applyStreamInfo and raised only by
     * onPlayerError.
     */
    private var urlIndex = 0

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var isPlayerReady = false
        private set

    var isVideoLandscape = true
        private set

    private val textCaption: TextView? = rootView.findViewById(R.id.text_amazon_player_caption)
    private val imagePlayButton: View? = rootView.findViewById(R.id.image_amazon_player_play)
    private val textViewerCount: TextView? = rootView.findViewById(R.id.text_amazon_player_viewer_count)

    private var captionManager: CaptionManager? = null
    private var textToSpeechManager: TextToSpeechManager? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            Logger.debug(TAG, "onPlaybackStateChanged() called with: playbackState = $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> inputBaseView?.onPlayerLoadMoreState()
                Player.STATE_READY -> {
                    inputBaseView?.onPlayerContentState()
                    // This flag becomes true once and is never reset, so onReady fires on the
                    // first READY of this manager only. Later READY states after buffering just
                    // show the content again.
                    if (!isPlayerReady) {
                        isPlayerReady = true
                        amazonPlayerListener?.onReady()
                    }
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Before the first READY the play button is left alone; after it, the button shows
            // whenever playback stops.
            if (isPlayerReady) {
                imagePlayButton?.visibility = if (isPlaying) View.GONE else View.VISIBLE
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Zero sizes, reported before the video is known, are skipped, and a square frame
            // counts as landscape. Example: 1920x1080 gives true, 720x1280 gives false.
            if (videoSize.width > 0 && videoSize.height > 0) {
                isVideoLandscape = videoSize.width >= videoSize.height
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Logger.e(TAG, "onPlayerError: ", error)
            // The next url is tried; after the last one the screen fetches the stream info again.
            if (urlIndex + 1 < urlArrayList.size) {
                urlIndex++
                playCurrentUrl()
            } else {
                inputBaseView?.fetchStreamInfo()
            }
        }
    }

    init {
        // The listener is added before the first url plays, so the first states are not missed.
        player.addListener(playerListener)
        rootView.findViewById<SurfaceView>(R.id.surfaceView_amazon_player)?.let { player.setVideoSurfaceView(it) }
        imagePlayButton?.setOnClickListener { player.play() }
        // captionManager is still null here, so this first play starts no captions.
        playCurrentUrl()
    }

    private fun playCurrentUrl() {
        // An index out of range, as with an empty list, leaves the player unchanged.
        val url = urlArrayList.getOrNull(urlIndex) ?: return
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        // Captions restart only when they are already running, so they follow the new url and its
        // token while keeping the old start-offset flag.
        captionManager?.let { startCaptions(it.isStartOffsetValid()) }
    }

    /**
     * The caption stream of a url lives beside it, under "captions".
     */
    private fun getCaptionPath(url: String): String {
        val uri = Uri.parse(url)
        // Example: a path of /live/abc/playlist.m3u8 with a query becomes /live/abc/captions, with
        // the same scheme and host and no query.
        val segments = uri.pathSegments.dropLast(1) + "captions"
        return uri.buildUpon().path(segments.joinToString("/", prefix = "/")).clearQuery().build().toString()
    }

    private fun startCaptions(startOffsetValid: Boolean) {
        val url = urlArrayList.getOrNull(urlIndex) ?: return
        // The old instance is closed first, so only one caption stream is fetched at a time.
        captionManager?.closeCaptionInstance()
        captionManager = CaptionManager(CaptionManager.getCaptionLanguageKey(context), getCaptionPath(url)).apply {
            // A missing token at this index gives null.
            setSseToken(sseTokenArrayList.getOrNull(urlIndex))
            setStartOffsetValid(startOffsetValid)
            startCaptionFetching()
            // The cue carries the current position as both start and end. textToSpeechManager is
            // read at each block, so speech switched on later is heard without a restart.
            startCaptionReading({ player.currentPosition }, { text ->
                textCaption?.text = text
                amazonPlayerListener?.onCue(AmazonCue(text, player.currentPosition, player.currentPosition))
            }, { text ->
                textToSpeechManager?.speak(text)
            })
        }
    }

    fun applyStreamInfo(urlArrayList: ArrayList<String>, sseTokenArrayList: ArrayList<String>) {
        // New stream info always starts again from the first url.
        this.urlArrayList = urlArrayList
        this.sseTokenArrayList = sseTokenArrayList
        urlIndex = 0
        playCurrentUrl()
    }

    fun setCaptionVisibility(isVisible: Boolean) {
        textCaption?.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // Hidden captions keep running while speech still needs them. Shown captions start,
            // with a valid start offset, only when none are running.
            if (captionManager == null) startCaptions(true)
        } else if (textToSpeechManager == null) {
            stopCaptions()
        }
    }

    /**
     * The language list stores the chosen key before the name arrives here, so the key is read
     * from the stored settings.
     */
    fun setCaptionLanguage(languageVisibleName: String) {
        Logger.debug(TAG, "setCaptionLanguage() called with: languageVisibleName = $languageVisibleName")
        // Nothing happens when no captions are running; otherwise they restart in the stored
        // language.
        captionManager?.setLanguageKey(CaptionManager.getCaptionLanguageKey(context))
        captionManager?.let { startCaptions(it.isStartOffsetValid()) }
    }

    fun setImagePlayButtonVisibility(isVisible: Boolean) {
        // The button shows only when asked for and the player is not playing.
        imagePlayButton?.visibility = if (isVisible && !player.isPlaying) View.VISIBLE else View.GONE
    }

    fun setTtsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            if (textToSpeechManager == null) {
                textToSpeechManager = TextToSpeechManager().apply { init(context) }
            }
            // Speech reads the caption stream, so enabling it starts captions even while the
            // caption text is hidden.
            if (captionManager == null) startCaptions(true)
        } else {
            textToSpeechManager?.shutdown()
            textToSpeechManager = null
            // Captions stop only when the caption text is also hidden.
            if (textCaption?.visibility != View.VISIBLE) stopCaptions()
        }
    }

    fun setTtsLanguage(languageVisibleName: String) {
        Logger.debug(TAG, "setTtsLanguage() called with: languageVisibleName = $languageVisibleName")
        // The stored key is read as a BCP 47 language tag.
        textToSpeechManager?.setLanguage(Locale.forLanguageTag(CaptionManager.getTtsLanguageKey(context)))
    }

    fun setViewerCount(viewerCount: Long, isViewerCountEnabled: Boolean) {
        // A negative count keeps the previous number on screen; visibility follows the flag either
        // way.
        if (viewerCount >= 0) {
            textViewerCount?.text = viewerCount.toString()
        }
        textViewerCount?.visibility = if (isViewerCountEnabled) View.VISIBLE else View.GONE
    }

    private fun stopCaptions() {
        captionManager?.closeCaptionInstance()
        captionManager = null
        textCaption?.text = ""
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        player.play()
    }

    fun release() {
        stopCaptions()
        textToSpeechManager?.shutdown()
        textToSpeechManager = null
        // The listener is removed before release, so no later player callback reaches this
        // manager.
        player.removeListener(playerListener)
        player.release()
    }

    class Builder {
        internal var context: Context? = null
        internal var inputBaseView: AmazonPlayerView? = null
        internal var rootView: ViewGroup? = null
        /**
         * Both lists default to empty, and then nothing plays until applyStreamInfo.
         */
        internal var urlArrayList: ArrayList<String> = ArrayList()
        internal var sseTokenArrayList: ArrayList<String> = ArrayList()
        internal var amazonPlayerListener: AmazonPlayerListener? = null

        fun context(context: Context) = apply { this.context = context }

        fun inputBaseView(inputBaseView: AmazonPlayerView) = apply { this.inputBaseView = inputBaseView }

        fun rootView(rootView: ViewGroup) = apply { this.rootView = rootView }

        fun urlArrayList(urlArrayList: ArrayList<String>) = apply { this.urlArrayList = urlArrayList }

        fun sseTokenArrayList(sseTokenArrayList: ArrayList<String>) = apply { this.sseTokenArrayList = sseTokenArrayList }

        fun amazonPlayerListener(amazonPlayerListener: AmazonPlayerListener) = apply { this.amazonPlayerListener = amazonPlayerListener }

        fun build(): AmazonPlayerManager = AmazonPlayerManager(this)
    }

    companion object {
        private const val TAG = "AmazonPlayerManager"
    }
}
