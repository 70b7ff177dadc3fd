/*
 * Plays one video full screen from a Uri passed through the "videoUri" intent extra. The Builder
 * writes that extra and initExtras reads it back under the same key. onActivityCreated builds an
 * ExoPlayer, attaches it to the StyledPlayerView and starts playback, and the back image finishes
 * the activity. onDestroy releases the player that the field holds.
 */
package com.drarerex.frame.view.helper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import butterknife.BindView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.drarerex.frame.R
import com.drarerex.frame.provider.utils.DeprecationUtils
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

@StabilityInferred(parameters = 0)
class FrameExoPlayerSimpleActivity : SimpleToolbarActivity() {

    @BindView(R.id.svSimpleExoPlayer)
    lateinit var playerView: StyledPlayerView

    @BindView(R.id.imageBack)
    lateinit var imageBack: ImageView

    /**
     * Video uri that want to play
     */
    private var videoUri = Uri.parse("")

    /**
     * Variable of exo player that you init before plays the content video
     */
    private var player: ExoPlayer? = null

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // The key must match the one Builder.addExtras writes.
        videoUri = DeprecationUtils.getParcelableCompat(extras, "videoUri", Uri::class.java)
    }

    override fun initLayoutFlags() {
        super.initLayoutFlags()
        // FLAG_FULLSCREEN is passed as both value and mask, so only that window bit changes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun isOverrideOrientation() = false

    override fun initLayoutId() = R.layout.activity_exo_player_simple

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Playback starts as soon as the activity is created, using the Uri read in initExtras.
        playVideo(videoUri)
        imageBack.setOnClickListener {
            finishActivity()
        }
    }

    @Synchronized
    private fun playVideo(videoUri: Uri) {
        // Builds a player on this activity's context; the field keeps it so onDestroy can release
        // it.
        player = ExoPlayer.Builder(getSelfActivity()).build()
        player?.let { exoPlayer ->
            playerView.player = exoPlayer
            val mediaItem = MediaItem.fromUri(videoUri)
            exoPlayer.setMediaItem(mediaItem)
            // prepare must come before play so the media item is loaded and buffering can start.
            exoPlayer.prepare()
            exoPlayer.play()
        } ?: run {
            showToast(R.string.video_play_error)
            finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's decoders and other resources once the activity is gone.
        player?.release()
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseActivity.CoreBuilder<Builder, FrameExoPlayerSimpleActivity>() {
        override fun initClass(): Class<FrameExoPlayerSimpleActivity> {
            return FrameExoPlayerSimpleActivity::class.java
        }

        /**
         * Video uri that want to play
         */
        private var videoUri: Uri = Uri.parse("")

        fun setVideoUri(videoUri: Uri) = apply {
            this.videoUri = videoUri
        }

        override fun addExtras(extras: Intent): Intent {
            val extrasResult = super.addExtras(extras)
            // Adds FLAG_ACTIVITY_NEW_TASK to the passed intent, which Android requires when an
            // activity is started from a non-activity context.
            extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Uri is Parcelable, so it travels as an extra under the key that initExtras reads.
            extrasResult.putExtra("videoUri", videoUri)
            return extrasResult
        }
    }
}
