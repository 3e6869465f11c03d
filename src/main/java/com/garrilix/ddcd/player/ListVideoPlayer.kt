/*
 * Drives playback for one item of a scrolling video list, creating, configuring and releasing an
 * ExoPlayerWrapper as the list's selected and active indices change. Lifecycle events and LiveData
 * observers feed a main-looper Handler. On resume it posts a delayed MSG_START, which plays only
 * if this item holds the list's current position. Once playback actually begins, a delayed
 * MSG_STOP reports back through onPlayStopped. Player callbacks tell the list when playback is
 * ready, and errors tear down and rebuild the player up to maxRetries times. PlayerConfig holds
 * the settings that outlive any one player, and every new player is set up from it.
 */
package com.garrilix.ddcd.player

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import unnamed.LogUtils

class ListVideoPlayer(private val lifecycleOwner: LifecycleOwner,
                       private val listControl: VideoListControl,
                       private val config: PlayerConfig
) : LifecycleEventObserver, Player.Listener, Handler.Callback {

    private val tag = this::class.java.simpleName
    private var exoPlayer: ExoPlayerWrapper? = null
    private val MSG_START = 10011
    private val MSG_STOP = 10022
    private val handler = Handler(Looper.getMainLooper(), this)
    private var resumed = false
    private var retryCount = 0
    private val maxRetries = 5
    /**
     * Acts only when the emitted offset equals this item's distance from the current position; for
     * example, index 7 with current position 5 reacts only to 2. It then makes sure a player
     * exists. If the index is active, it either reports a ready player to the list or starts
     * preparing it, so a neighbour can buffer before it is focused.
     */
    private val indexObserver = Observer<Int?> { offset ->
        // 只有与当前位置的偏移量等于通知值时才处理
        if (offset != null && config.index - listControl.currentPosition() == offset) {
            if (exoPlayer == null) {
                setPlayer(ExoPlayerWrapper.create(AppGlobals.getAppConfig()))
            }
            if (isCurrent()) {
                if (isReady()) {
                    listControl.onPlayStarted()
                } else {
                    prepareIfIdle()
                }
            }
        }
    }

    /**
     * Settings kept apart from any player instance. configurePlayer reapplies them each time
     * setPlayer installs a new player, so sound and extra listeners survive retries and
     * re-creation.
     */
    class PlayerConfig(
        val index: Int,
        val surfaceView: SurfaceView?,
        val url: String
    ) {
        var soundEnabled: Boolean = true
        val extraListeners: ArrayList<Player.Listener> = ArrayList()
        var playEnabled: Boolean = true
    }

    /**
     * Registers this object and then every extra listener, attaches the surface, and loops the
     * media. It maps soundEnabled to full or zero volume before handing over the URL.
     */
    private fun configurePlayer(newPlayer: ExoPlayerWrapper) {
        newPlayer.addListener(this)
        config.extraListeners.forEach {
            newPlayer.addListener(it)
        }
        newPlayer.setVideoSurfaceView(config.surfaceView)
        newPlayer.repeatMode = Player.REPEAT_MODE_ALL
        newPlayer.volume = if (config.soundEnabled) {
            1.0f
        } else {
            0.0f
        }
        newPlayer.setMediaUrl(config.url)
    }

    init {
        config.surfaceView?.holder?.setFormat(PixelFormat.TRANSPARENT)
        // Lifecycle events reach resume, pause and release only when the owner was not yet
        // destroyed at construction.
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleOwner.lifecycle.addObserver(this)
        }
        // Each change of the selected index decides whether this item keeps a player. An active
        // item ensures one exists and starts listening for active-index offsets. Any other item
        // releases its player and stops listening.
        listControl.selectedIndex().observe(lifecycleOwner) {
            if (isCurrent()) {
                if (exoPlayer == null) {
                    setPlayer(ExoPlayerWrapper.create(AppGlobals.getAppConfig()))
                }
                listControl.activeIndex().observe(lifecycleOwner, indexObserver)
            } else {
                setPlayer(null)
                listControl.activeIndex().removeObserver(indexObserver)
            }
        }
    }

    /**
     * Cancels pending start and stop messages first, so a delayed MSG_START cannot restart
     * playback after pausing. Clearing resumed also keeps onIsPlayingChanged from scheduling
     * MSG_STOP.
     */
    fun pause() {
        resumed = false
        if (handler.hasMessages(MSG_START)) {
            handler.removeMessages(MSG_START)
        }
        if (handler.hasMessages(MSG_STOP)) {
            handler.removeMessages(MSG_STOP)
        }
        pausePlayer()
    }

    private fun pausePlayer() {
        exoPlayer?.apply {
            pause()
        }
    }

    /**
     * Enabling prepares an active item and plays it only if it also holds the current position.
     * Disabling, or enabling an inactive item, just pauses.
     */
    fun setPlaybackEnabled(enabled: Boolean) {
        config.playEnabled = enabled
        if (enabled && isCurrent()) {
            prepareIfIdle()
            if (isFocused()) {
                playIfEnabled()
            }
        } else {
            pausePlayer()
        }
    }

    fun isCurrent() = listControl.isActive(config.index)
    fun isBuffering() = exoPlayer?.playbackState == Player.STATE_BUFFERING
    fun isFocused() = listControl.currentPosition() == config.index
    /**
     * Also stored in config, so the listener is added to any player created later and removed when
     * that player is detached.
     */
    fun addPlayerListener(listener: Player.Listener) {
        exoPlayer?.addListener(listener)
        config.extraListeners.add(listener)
    }

    fun setSoundEnabled(enabled: Boolean) {
        exoPlayer?.apply {
            volume = if (enabled) 1.0f else 0.0f
        }
        config.soundEnabled = enabled
    }

    /**
     * Always drops the failed player. The counter advances only while the index is active, so
     * attempts 1 to 5 rebuild and the sixth gives up. The second attempt also clears the cache. A
     * focused item is prepared and played at once.
     */
    private fun retryPlayback() {
        setPlayer(null)
        if (listControl.isActive(config.index) && ++retryCount <= maxRetries) {
            if (retryCount == 2) {
                ExoPlayerWrapper.clearCache()
            }
            setPlayer(ExoPlayerWrapper.create(AppGlobals.getAppConfig()))
            if (isFocused()) {
                prepareIfIdle()
                playIfEnabled()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * The delay is 0 ms when the player is ready, otherwise 300 ms, or 500 ms while the list is
     * switching. If MSG_START is already pending it is left alone, so its original delay stands.
     */
    fun resume() {
        resumed = true
        listControl.setResumedIndex(config.index)
        var delay = 0L
        if (!isReady()) {
            delay = 300L
            if (listControl.isSwitching()) {
                delay += 200L
            }
        }
        if (!handler.hasMessages(MSG_START)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_START).apply {
                isAsynchronous = true
            }, delay)
        }
    }

    fun release() {
        setPlayer(null)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns false once the owner is destroyed, so late messages do nothing.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        when (msg.what) {
            MSG_START -> {
                // 只有聚焦的播放器才能播放
                if (isFocused()) {
                    playIfEnabled()
                    // After playing, the focused item writes its index into selectedIndex when it
                    // differs, which re-runs the selected-index observer set up in init.
                    val nowSelected = listControl.selectedIndex().value
                    if (nowSelected == null || nowSelected != config.index) {
                        listControl.selectedIndex().value = config.index
                    }
                }
            }
            MSG_STOP -> {
                if (isFocused()) {
                    listControl.onPlayStopped()
                }
            }
        }
        return true
    }

    /**
     * Returns without effect while playback is disabled. Otherwise it recreates a missing player
     * and prepares it before calling play.
     */
    private fun playIfEnabled() {
        if (!config.playEnabled) {
            return
        }
        if (exoPlayer == null) {
            setPlayer(ExoPlayerWrapper.create(AppGlobals.getAppConfig()))
        }
        prepareIfIdle()
        exoPlayer?.play()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the first change into playing after a resume schedules MSG_STOP, because resumed is
        // cleared here. The delay comes from getStopDelay.
        if (isPlaying && resumed) {
            resumed = false
            // 没有待处理的MSG_START消息时才发送MSG_STOP
            if (!handler.hasMessages(MSG_START)) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_STOP).apply {
                    isAsynchronous = true
                }, listControl.getStopDelay())
            }
        }
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }
            Player.STATE_BUFFERING -> {
                if (isFocused()) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Every active item reports readiness here, not just the focused one.
                if (isCurrent()) {
                    listControl.onPlayStarted()
                }
            }
            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    private fun logState(desc: String) {
        LogUtils.d(
            tag,
            listControl.currentPosition().toString() + "/" + config.index + " "
                    + config.url + " " + exoPlayer + " " +
                    desc
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The retry runs before logging, so the logged player is the replacement or null.
        retryPlayback()
        LogUtils.e(
            tag,
            "$this ${config.index} ${config.url} $exoPlayer onPlayerError ${error.message}"
        )
    }

    private fun prepareIfIdle() {
        // Calls prepare only when the player is neither ready nor buffering, so a player already
        // loading or loaded is not prepared again.
        if (!isReady() && !isBuffering()) {
            exoPlayer?.prepare()
        }
    }

    private fun setPlayer(newPlayer: ExoPlayerWrapper?) {
        // Passing the current player does nothing. Otherwise the old player loses its listeners
        // and is released before the new one is configured, and passing null simply releases.
        if (exoPlayer == newPlayer) {
            return
        }
        exoPlayer?.let {
            detachPlayer(it)
        }
        newPlayer?.let {
            configurePlayer(it)
        }
        exoPlayer = newPlayer
    }

    private fun detachPlayer(oldPlayer: ExoPlayerWrapper) {
        oldPlayer.removeListener(this)
        config.extraListeners.forEach {
            oldPlayer.removeListener(it)
        }
        oldPlayer.release()
    }

    /**
     * Returns false when there is no player, since null never equals STATE_READY.
     */
    fun isReady() = exoPlayer?.playbackState == Player.STATE_READY

}
