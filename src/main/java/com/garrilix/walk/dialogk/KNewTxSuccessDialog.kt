/*
 * Shows a centred popup after a withdrawal with the paid amount, a pay-type icon and, unless ads
 * are disabled, a bottom ad. checked starts from the stored reminder state in onCreate. While it
 * is false and isShowCalendarRemind is set, the first submit click turns the reminder on, flips
 * checked and relabels the button. Any later submit click, like the close button, invokes callback
 * with 0 and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.ReminderHelper
import unnamed.ValueCallback

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val withdrawResult: WithdrawResult,
    private val callback: ValueCallback<in Int, Unit>
): BaseCenterPopup(activity) {
    // 是否选中了明日提醒。
    private var checked = false

    private fun onCloseClick(it: View?) {
        callback.invoke(0)
        dismiss()
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        // No ad is shown when ads are disabled or the container view is missing.
        if (AppConfig.instance.isAdDisabled()) {
            return
        }
        val adContainer = findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        showAd(adContainer, BottomADParam(true, "提现成功弹窗", ""))
    }

    private fun onSubmitClick(titleTv: TextView, it: View?) {
        // Both conditions must hold for the reminder step; otherwise the click goes straight to
        // the callback.
        if (!checked && withdrawResult.isShowCalendarRemind) {
            ReminderHelper().setReminder(39321, activity, null, true)

            // 切换状态为选中状态。
            checked = !checked
            // 修改文字继续赚钱
            titleTv.text = "继续赚钱"

            // Returns without the callback, so the popup stays open and the next click reaches the
            // callback and dismiss below.
            return
        }
        callback.invoke(0)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    /**
     * onCreate replaces this with the stored reminder state, so a value set before the popup is
     * created does not last.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun onCreate() {
        super.onCreate()
        // 加载广告
        loadAd()
        // 初始化选中状态
        checked = ReminderHelper.isReminderOn(activity)

        findViewById<ImageView>(R.id.topIv)?.apply {
            // A payType of 2 selects the zfb icon; any other value gets the WeChat top icon.
            if (withdrawResult.payType == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView>(R.id.titleTv)?.apply {
            text = "提现已到账"
        }

        findViewById<TextView>(R.id.desTv)?.apply {
            text = "详情可在提现明细中查看"
        }

        findViewById<TextView>(R.id.moneyTv)?.apply {
            // The amount is shown with a plus sign, for example money 0.3 becomes "+0.3".
            text = "+${withdrawResult.money}"
        }

        // The label is set once here from checked; afterwards only onSubmitClick changes it.
        findViewById<TextView>(R.id.submitBtnTv)?.apply {
            // 文字处理逻辑 未选中及支持显示日历提醒时，文字为提醒明日签到。否则文字为 "继续赚钱"
            text = if (!checked && withdrawResult.isShowCalendarRemind) {
                "提醒我明日签到"
            } else {
                "继续赚钱"
            }

            // 设置监听
            setOnClickListener { onSubmitClick(this, it) }
        }

        findViewById<ImageView>(R.id.close_btn)?.apply {
            setOnClickListener(this@KNewTxSuccessDialog::onCloseClick)
        }
    }
}
