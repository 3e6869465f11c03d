/*
 * A centered XPopup dialog shown after a withdrawal succeeds. show first records a tracking event
 * named after screenType, then builds and shows the dialog and returns it. Both buttons dismiss
 * before calling onResult, so the callback runs after the popup has begun closing and is free to
 * open another one.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * A withdrawal has arrived: the pay type's icon (1 Alipay, else WeChat), "+money" and, with red
 * packets left, how many. "明日提醒我" reports true, close false; both dismiss.
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val payType: Int,
    private val redNum: Int,
    private val onResult: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_new_two_withdraw_success

    override fun onCreate() {
        super.onCreate()
        // Any payType other than 1, including 0 or an unknown value, gets the WeChat icon.
        findViewById<ImageView>(R.id.iconIv)?.setImageResource(if (payType == 1) R.mipmap.tx_icon_zfb_blue else R.mipmap.dialog_icon_wechat_top)
        findViewById<TextView>(R.id.moneyTv)?.text = "+$money"
        findViewById<TextView>(R.id.redTv)?.apply {
            // With redNum 3 the line reads 还有3个红包待领取 and is shown. With 0 or less it is hidden,
            // although its text is still set.
            visibility = if (redNum > 0) View.VISIBLE else View.GONE
            text = "还有${redNum}个红包待领取"
        }
        findViewById<View>(R.id.confirmBtn)?.setOnClickListener { dismiss(); onResult(true) }
        findViewById<View>(R.id.closeIv)?.setOnClickListener { dismiss(); onResult(false) }
    }

    companion object {
        /** screenType tells which screen asked (4 the home random withdrawal); it is tracked. */
        fun show(activity: Activity, money: String, payType: Int, screenType: Int, redNum: Int, onResult: (Boolean) -> Unit): BasePopupView {
            // With screenType 4 the event is withdraw_success_show_4, and it is sent before the
            // popup is built.
            unnamed.EventTracker.getInstance().trackEvent(activity, "withdraw_success_show_$screenType")
            return XPopup.Builder(activity).asCustom(NewTwoWithdrawSuccessDialog(activity, money, payType, redNum, onResult)).also { it.show() }
        }
    }
}
