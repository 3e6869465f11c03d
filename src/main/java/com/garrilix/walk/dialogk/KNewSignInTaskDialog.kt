/*
 * Shows the daily sign-in reward grid in a centred popup, with a reminder switch, a sign button
 * and a close button. onCreate wires everything up in one pass. The switch reads and writes the
 * stored reminder state through ReminderHelper. The reward list is prepared before the adapter
 * gets it, and the same pass stores today's entry in todayGold. That field then picks the button
 * icon and gates the sign click, which hands the entry to onSignInCallback. Closing runs
 * onCloseCallback, then dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.ReminderHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.ActionCallback
import unnamed.EventTracker
import unnamed.SizeUtils
import unnamed.ValueCallback

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean,
    private val onSignInCallback: ValueCallback<SignInDataHomeBean.DailyGold, Unit>,
    private val onCloseCallback: ActionCallback<Unit>
): BaseCenterPopup(activity) {

    /**
     * Set only in onCreate from an entry whose is_today is true, so it stays null when no entry is
     * flagged; then the sign click does nothing and the button shows the plain icon.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    private val itemAdapter by lazy {
        SignInTaskNewAdapter(activity, mutableListOf())
    }

    /**
     * Tracks an event only when the switch turns on, then sets the switch from the stored reminder
     * state, so if the write did not take effect the switch falls back to what is stored.
     */
    private fun onReminderSwitchChanged(sts: SmallTrackSwitch, btn: CompoundButton, isChecked: Boolean) {
        // 状态未改变，直接返回。
        if (isChecked == ReminderHelper.isReminderOn(activity)) {
            return
        }

        if (isChecked) {
            EventTracker
                .getInstance()
                .trackEvent(
                    AppConfig.instance,
                    "homepg_signbegin_click"
                )
        }
        // The reminder is written first. The switch then shows the stored reminder state.
        ReminderHelper().setReminder(39321, activity, null, isChecked)
        // 复原开关状态
        sts.setChecked(ReminderHelper.isReminderOn(activity))
    }

    /**
     * The close callback runs before dismiss, so it sees the popup still showing.
     */
    private fun onCloseClick(it: View?) {
        onCloseCallback.invoke()
        dismiss()
    }

    private fun onSignClick(it: View?) {
        // With no entry flagged as today, the click is ignored and the popup stays open.
        val today = todayGold ?: return
        if (today.is_today) {
            // 记录点击日志
            EventTracker
                .getInstance()
                .trackEvent(
                    activity,
                    "homepage_sign_click"
                )

            // 签到回调
            onSignInCallback.invoke(today)
            // Dismissed only after the sign callback has received today's entry.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()

        // 绑定提醒开关
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            // 关闭文字
            setShowText(false)
            // 初始化值
            setChecked(ReminderHelper.isReminderOn(activity))
            setOnCheckedChangeListener { btn, isChecked -> onReminderSwitchChanged(this, btn, isChecked) }
        }

        findViewById<RecyclerView>(R.id.signInRv)?.apply {
            // Four columns, with spacings given in dp and converted to pixels by SizeUtils.dp
            // before they reach the decoration.
            val spanCount = 4
            val spacingHorizontal = 4
            val spacingVertical = 10
            val includeEdge = false

            // 间距
            addItemDecoration(GridSpacingItemDecoration(
                spanCount,
                SizeUtils.dp(spacingHorizontal),
                SizeUtils.dp(spacingVertical),
                includeEdge
            ))

            adapter = this@KNewSignInTaskDialog.itemAdapter
        }

        // With an empty list the adapter keeps its empty initial list, todayGold stays null and no
        // entry gets the last-item type.
        if (signInData.daily_gold.isNotEmpty()) {
            // 首先处理 is_today 计算 today 字段
            signInData.daily_gold.let { dailyGoldList ->
                var today = 0
                // If several entries are flagged, the last one wins for both today and todayGold;
                // if none is flagged, today stays 0.
                dailyGoldList.forEach {
                    if (it.is_today) {
                        today = it.day
                        todayGold = it
                    }
                }
                // This needs a second pass because today is only known after the whole first loop.
                // For example, with days 1 to 7 and day 3 flagged, every entry gets setToday(3).
                dailyGoldList.forEach {
                    it.setToday(today)
                }
            }

            // 最后一个使用不同的条目类型
            val last = signInData.daily_gold[signInData.daily_gold.size - 1]
            // For example, with 7 entries the one at index 6 gets item type 1 and the others keep
            // theirs.
            last.setItemType(1)

            // Called after the entries are changed in place, so the adapter receives them already
            // marked.
            itemAdapter.setData(signInData.daily_gold)
        }

        // 设置关闭监听
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this::onCloseClick)

        findViewById<ImageView>(R.id.signInBtn)?.apply {
            // 签到按钮动画
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // 设置icon
            val jlspNum = todayGold?.jlsp_num ?: 0
            // A positive jlsp_num shows the ad-variant icon; a null todayGold counts as 0 and
            // shows the plain icon.
            if (jlspNum > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener(this@KNewSignInTaskDialog::onSignClick)
        }
    }
}
