/*
 * Shows one category of sounds in a paged list, previews them through the shared MusicManager
 * player, and saves a chosen sound's URL as a charging voice in AppConfig. The category comes from
 * the "TYPE" argument read in initView. initData and pull-to-refresh request page one, load-more
 * requests the next page, and soundTypeResult feeds the adapter. Tap handling keeps
 * playingPosition and pendingPosition in step with each item's play flag. stopPlaying pauses audio
 * and clears that flag on pause, on refresh and on one battery event, and onResume installs the
 * finish listener that resets the last started item.
 */
package com.garrilix.ddcd.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ddcd.R
import com.garrilix.ddcd.databinding.ToolFragmentSoundTypeListBinding
import com.garrilix.ddcd.ui.adapter.ToolSoundTypeListAdapter
import com.garrilix.ddcd.viewmodel.SoundTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.music.MusicManager
import com.garrilix.mvvm.music.MusicPlayerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig

class ToolSoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, ToolFragmentSoundTypeListBinding>() {

    /**
     * -1 means no row is selected; it is set on every play-button tap and reset only by
     * stopPlaying.
     */
    private var playingPosition = -1 // 当前播放音频的位置
    /**
     * Set only when a different row starts from the beginning, so onFinish clears the flag of the
     * track actually loaded into the player; stopPlaying leaves it unchanged.
     */
    private var pendingPosition = -1 // 最近一次开始播放的位置，播放完成时复位播放按钮
    private val soundAdapter by lazy { ToolSoundTypeListAdapter() }
    /**
     * Default category, replaced in initView when the "TYPE" argument is present.
     */
    private var soundType = "315873" // 音频类型

    companion object {
        /**
         * Stores the category under "TYPE", the key initView reads back.
         */
        fun newInstance(type: String): ToolSoundTypeListFragment {
            val args = Bundle()
            val fragment = ToolSoundTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    private fun loadSounds(refresh: Boolean) {
        if (refresh) {
            // Ends the refresh header after 8000 ms, marked unsuccessful. Stopping playback before
            // the request keeps playingPosition from pointing at a row of the list that is about
            // to be replaced.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlaying()
        } else mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        mViewModel.loadSoundTypeList(refresh, soundType, "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvSound.init(
            LinearLayoutManager(context), soundAdapter, false
        )
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivPlay -> {
                    // Tapping the row already selected toggles pause and resume on the current
                    // track instead of restarting it.
                    if (playingPosition == position) {
                        // A missing binder reads as not playing, so the resume branch runs and
                        // only the item flag changes.
                        if (MusicManager.getMusicBinder()?.isPlaying() == true) {
                            // 暂停播放
                            MusicManager.getMusicBinder()?.pause()
                            soundAdapter.data[position].setPlay(
                                false
                            )
                            soundAdapter.notifyDataSetChanged()
                        } else {
                            // 开始播放
                            MusicManager.getMusicBinder()?.resume()
                            soundAdapter.data[position].setPlay(
                                true
                            )
                            soundAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // For a different row, every flag is cleared first so at most one row
                        // shows as playing, then the new URL starts from the beginning.
                        soundAdapter.data
                            .forEach { it.setPlay(false) }
                        soundAdapter.data[position].setPlay(
                            true
                        )
                        soundAdapter.notifyDataSetChanged()
                        MusicManager.getMusicBinder()
                            ?.play(
                                soundAdapter.data[position].getAudiourl()
                            )
                        pendingPosition = position
                    }
                    // Example: tap row 2, then row 5. Row 2's flag clears, row 5 plays, and both
                    // position fields become 5.
                    playingPosition = position
                }

                R.id.ivSetRing -> {
                    val url =
                        soundAdapter.data[position].getAudiourl()
                    // Only three category codes map to a stored key; any other category writes
                    // nothing, and the success toast still shows.
                    when (soundType) {
                        "110253" -> {
                            AppConfig.putString("BATTERY_CHARGING_CONNECT_VOICE", url)
                        }

                        "245865" -> {
                            AppConfig.putString("BATTERY_CHARGING_DISCONNECT_VOICE", url)
                        }

                        "308157" -> {
                            AppConfig.putString("BATTERY_CHARGING_FULL_VOICE", url)
                        }
                    }
                    ToastUtils.show("设置成功")
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        // -1 means there is nothing to stop; resetting it afterwards makes a second call do
        // nothing.
        if (playingPosition != -1) {
            MusicManager.getMusicBinder()?.pause()
            soundAdapter.data[playingPosition].setPlay(
                false
            )
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    override fun createObserver() {
        mViewModel.soundTypeResult.observe(viewLifecycleOwner) {
            it.loadListData(soundAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initData() {
        // 网络请求
        loadSounds(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // 接收参数
        arguments?.let {
            // A missing key falls back to the default category.
            soundType = it.getString("TYPE", "315873")
        }
        // The guard avoids a second registration, which EventBus rejects with an exception for the
        // same subscriber.
        EventBus.getDefault().takeUnless { it.isRegistered(this) }?.register(this)
        initRecyclerView()
        // Refresh reloads page one and stops playback; load-more asks for the next page.
        mDatabind.refreshLayout.setOnRefreshListener {
            loadSounds(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadSounds(false)
        }
    }

    // A higher priority than ToolSoundFragment's: the preview stops before the saved sound plays.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, priority = 1)
    fun onBatteryChangeEvent(eventBean: BatteryChangeEvent?) {
        // Playback stops only when the charging check passes and the status equals 4; all other
        // events are ignored.
        eventBean ?: return
        if (eventBean.isBatteryChanging()) {
            if (eventBean.getStatus() == 4) {
                stopPlaying()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the guarded register in initView, so the subscriber is released together with
        // its view.
        EventBus.getDefault().takeIf { it.isRegistered(this) }?.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen silences the preview and resets the selected row.
        stopPlaying()
    }

    override fun onResume() {
        super.onResume()
        // 列表为空时重新请求
        if (soundAdapter.data.isEmpty()) {
            // The request is repeated when the list is still empty on return, such as after a
            // first load that returned nothing.
            loadSounds(true)
        }
        // The listener is installed again on every resume, so finishes reported by the shared
        // binder reach this fragment after it returns to the foreground.
        MusicManager.getMusicBinder()?.setOnPlayListener(object : MusicPlayerListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onFinish() {
                // The bounds check covers a list that shrank through a refresh after the track
                // started.
                if (pendingPosition != -1 && pendingPosition < soundAdapter.data.size) {
                    soundAdapter.data[pendingPosition].setPlay(
                        false
                    )
                    soundAdapter.notifyDataSetChanged()
                }
            }
        })
    }
}
