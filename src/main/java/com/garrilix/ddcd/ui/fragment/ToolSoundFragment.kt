/*
 * Hosts a pager of three sound-list pages, each built with a fixed id, under an indicator that
 * shows the matching titles. While its view exists it is registered on the default EventBus, and
 * each battery event with a known status stops any playing sound and plays the URL stored in
 * AppConfig for that status. Registration in initView and unregistration in onDestroyView are
 * paired, so events stop once the view is destroyed.
 */
package com.garrilix.ddcd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.ddcd.databinding.ToolFragmentSoundBinding
import com.garrilix.ddcd.viewmodel.ToolSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.garrilix.mvvm.music.MusicManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolSoundFragment : BaseDbFragment<ToolSoundViewModel, ToolFragmentSoundBinding>() {
    /**页面列表*/
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(ClickProxy())

        // The guard keeps a recreated view from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {//判断是否注册 eventbus
            EventBus.getDefault().register(this)
        }
        StatusBarHelper.translucentStatusBar(mActivity)
        TranslucentLayoutHelper.apply(
            mDatabind.flTranslucent,
            StatusBarHelper.getStatusBarHeight(mActivity)
        )
        setupViewPager()
    }

    private fun setupViewPager() {
        // The order here must match titles, because the indicator pairs them by index. A recreated
        // view starts both lists afresh.
        fragments.clear(); titles.clear()
        fragments.add(ToolSoundTypeListFragment.newInstance("110253")/*充电时*/)
        fragments.add(ToolSoundTypeListFragment.newInstance("245865")/*断开时*/)
        fragments.add(ToolSoundTypeListFragment.newInstance("308157")/*充满时*/)
        titles.add("充电时");
        titles.add("断开时")
        titles.add("充满时")
        mDatabind.vpNews.initViewPager(this, fragments)
        mDatabind.magicIndicator.initMagicIndicator(mDatabind.vpNews, titles, false, 2)
    }

    inner class ClickProxy {

    }

    /**
     * 接收充电事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        event?.apply {
            // Only statuses 2, 4 and 5 play a sound; any other status, or a null event, does
            // nothing.
            when (status) {
                2 -> {
                    // Stopping first keeps two sounds from overlapping; if MusicManager.binder is
                    // null, both stop and play are skipped.
                    MusicManager.binder?.stop()
                    val soundUrl = AppConfig.getString("BATTERY_CHARGING_FULL_VOICE")
                    // A null or empty setting skips playback, so the earlier stop still silences
                    // any current sound.
                    if (TextUtils.isEmpty(soundUrl).not()) {
                        MusicManager.binder?.play(soundUrl)
                    }
                }

                4 -> {
                    MusicManager.binder?.stop()
                    val soundUrl = AppConfig.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    if (TextUtils.isEmpty(soundUrl).not()) {
                        MusicManager.binder?.play(soundUrl)
                    }
                }

                5 -> {
                    MusicManager.binder?.stop()
                    val soundUrl = AppConfig.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    if (TextUtils.isEmpty(soundUrl).not()) {
                        MusicManager.binder?.play(soundUrl)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {//判断是否注册 eventbus
            EventBus.getDefault().unregister(this)
        }
    }
}
