/*
 * Plays one local video, whose path comes from the fragment arguments, through ExoPlayerWrapper
 * onto the binding's surface view. The view model's playing LiveData decides play or pause.
 * ClickProxy and the end-of-playback callback write to it, and the observer applies it to the
 * player. isPlaybackEnded lets the next play request restart from the beginning. Lifecycle
 * callbacks pause the player, resume it only when playing is true, and release it on destroy.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.Player
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.databinding.ToolFragmentLocalVideoPreviewBinding
import com.garrilix.ddcd.player.ExoPlayerWrapper
import com.garrilix.ddcd.viewmodel.LocalVideoPreviewViewModel
import com.garrilix.mvvm.base.BaseDbFragment

import unnamed.StatusBarHelper

/**
 * 本地视频播放
 */
class LocalVideoPreviewFragment :
    BaseDbFragment<LocalVideoPreviewViewModel, ToolFragmentLocalVideoPreviewBinding>(),
    Player.Listener {

    companion object {
        const val LOCAL_VIDEO_URL_KEY = "LOCAL_VIDEO_URL_KEY"

        fun newInstance(url: String): Fragment {
            val fragment = LocalVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString(LOCAL_VIDEO_URL_KEY, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var videoPath: String
    private var player: ExoPlayerWrapper? = null
    private var isPlaybackEnded = false

    override fun createObserver() {
        // Any value set on playing, whether from ClickProxy or onPlaybackStateChanged, reaches the
        // player only through this observer.
        mViewModel.playing.observe(this, this::applyPlayState)
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ClickProxy()
        StatusBarHelper.initStatusBar(mActivity)
        // A missing or empty path finishes the activity before any player is built, so player
        // stays null and every later player?. call does nothing.
        videoPath = arguments?.getString(LOCAL_VIDEO_URL_KEY, "") ?: ""
        if (TextUtils.isEmpty(videoPath)) {
            mActivity.finish()
            ToastUtils.showToast("视频播放出现异常")
            return
        }

        player = ExoPlayerWrapper.create(mActivity).apply {
            addListener(this@LocalVideoPreviewFragment)
            setVideoSurfaceView(mDatabind.videoSurfaceView)
            // With repeat off, playback reaches STATE_ENDED instead of looping, which
            // onPlaybackStateChanged depends on.
            repeatMode = Player.REPEAT_MODE_OFF
            setDataSource(videoPath)
            prepare()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (Player.STATE_ENDED == playbackState) {
            isPlaybackEnded = true
            // Setting playing to false marks the video paused once it ends. isPlaybackEnded stays
            // true until the user asks to play again.
            mViewModel.playing.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause leaves playing unchanged, so returning resumes only a video that was playing,
        // not one paused by the user or one that has ended.
        if (mViewModel.playing.value == true) {
            player?.play()
        }
    }
    private fun applyPlayState(isPlaying: Boolean) {
        if (isPlaying) {
            player?.play()
        } else {
            player?.pause()
        }
    }

    inner class ClickProxy {

        /**
         * 播放控制
         */
        fun onPlaybackToggle(playable: Boolean) {
            //快速点击请继续点击
            if (!ClickUtils.isFastClick(
                    ClickProxy::class.java.name, 500
                )
            ) {
                return
            }
            if (isPlaybackEnded && playable) {
                //播放状态切换为播放时，若当前已经播放完成，则需要重新开始播放
                player?.seekTo(0)
                isPlaybackEnded = false
            }
            mViewModel.playing.value = playable
        }

        /**
         * 销毁当前
         */
        fun finishActivity() {
            mActivity.finish()
        }
    }
}
