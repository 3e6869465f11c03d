/*
 * Wraps one ExoPlayer built on the application context and forwards playback calls to it. Media
 * goes in through setMediaUrl or setDataSource, and both end in setSource with a progressive media
 * source. After that, prepare and play start playback, and release ends this player. The companion
 * holds one SimpleCache for all wrappers; it is created on first use under a lock and emptied by
 * clearCache.
 */
package com.garrilix.ddcd.player

import android.content.Context
import android.view.SurfaceView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** An ExoPlayer whose online media (setMediaUrl) goes through one shared disk cache; local files (setDataSource) do not. */
class ExoPlayerWrapper private constructor(context: Context) {
    /**
     * Holds no reference to the Context passed in, only its application context.
     */
    private val context = context.applicationContext
    private val player = ExoPlayer.Builder(this.context).build()

    companion object {
        private var cache: SimpleCache? = null
        private var cacheDir: File? = null

        @JvmStatic
        fun create(context: Context) = ExoPlayerWrapper(context)

        /** Drops every cached video. */
        @JvmStatic
        @Synchronized
        fun clearCache() {
            // The keys are copied first so that removing resources does not change the set being
            // walked. Before the first setMediaUrl creates the cache, this does nothing.
            cache?.let { c -> c.keys.toList().forEach { c.removeResource(it) } }
        }

        @Synchronized
        private fun cache(context: Context): SimpleCache {
            val dir = File(context.cacheDir, "video_cache")
            // Rebuilds only on first use or when the directory path changed. The old cache is
            // released first, since a SimpleCache keeps its folder locked.
            if (cache == null || cacheDir != dir) {
                cache?.release()
                // 200L shl 20 is 200 × 1,048,576 = 209,715,200 bytes; past that, the least
                // recently used entries are evicted.
                cache = SimpleCache(dir, LeastRecentlyUsedCacheEvictor(200L shl 20), StandaloneDatabaseProvider(context))
                cacheDir = dir
            }
            return cache!!
        }
    }

    var repeatMode: Int
        get() = player.repeatMode
        set(value) { player.repeatMode = value }

    var volume: Float
        get() = player.volume
        set(value) { player.volume = value }

    val playbackState: Int get() = player.playbackState

    fun addListener(listener: Player.Listener) = player.addListener(listener)

    fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    fun setVideoSurfaceView(surfaceView: SurfaceView?) = player.setVideoSurfaceView(surfaceView)

    fun setMediaUrl(url: String) {
        val upstream = DefaultDataSource.Factory(context)
        setSource(CacheDataSource.Factory().setCache(cache(context)).setUpstreamDataSourceFactory(upstream), url)
    }

    /** A file path or a content/file URI. */
    fun setDataSource(path: String) = setSource(DefaultDataSource.Factory(context), path)

    private fun setSource(factory: DataSource.Factory, uri: String) =
        player.setMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri)))

    fun prepare() = player.prepare()

    fun play() = player.play()

    fun pause() = player.pause()

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun release() = player.release()
}
