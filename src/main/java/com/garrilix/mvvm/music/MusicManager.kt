/*
 * Holds one lazily made ExoPlayer behind a MusicBinder singleton, built on the application context
 * so it outlives any screen. Every call goes through that binder, and the player is created only
 * on first use. The one listener set through setOnPlayListener hears each track end.
 */
package com.garrilix.mvvm.music

import com.garrilix.common.app.AppConfig
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/** Told when a track plays to its end. */
interface MusicPlayerListener {
    fun onFinish()
}

/** The app's one audio player (ExoPlayer), used from the main thread. */
object MusicManager {
    /**
     * getMusicBinder returns this same instance. The binder's constructor is internal, so code
     * outside the module reaches it only through these.
     */
    val binder: MusicBinder by lazy { MusicBinder() }

    fun getMusicBinder(): MusicBinder = binder

    class MusicBinder internal constructor() {
        /**
         * Only one listener is kept. Setting another replaces it, and null silences end reports.
         */
        private var listener: MusicPlayerListener? = null
        private val player: ExoPlayer by lazy {
            ExoPlayer.Builder(AppConfig.appContext).build().apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Fires when a track reaches its end. stop() moves the player to idle, not
                        // ended, so it reports nothing.
                        if (playbackState == Player.STATE_ENDED) listener?.onFinish()
                    }
                })
            }
        }

        /**
         * A track waiting on buffering with play requested also counts as playing, so a loading
         * track reads as playing.
         */
        fun isPlaying(): Boolean = player.isPlaying || (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING)

        /** Plays [url] from its start, replacing what played before. */
        fun play(url: String?) {
            // A null or empty url leaves the current track as it is.
            if (url.isNullOrEmpty()) return
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.play()
        }

        fun pause() = player.pause()

        /** Goes on with the paused track, or plays the ended one again. */
        fun resume() {
            // An ended player stays ended on play() alone, so it is sent back to the start first.
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
            player.play()
        }

        fun stop() = player.stop()

        fun setOnPlayListener(listener: MusicPlayerListener?) { this.listener = listener }
    }
}
