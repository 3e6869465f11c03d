/*
 * Full-width centered popup saying a payout failed because no account of the given type is bound.
 * Its cancel and confirm buttons both run their callback and then close the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val cancelCallback: (() -> Unit)? = null
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_bind_pay

    /**
     * Caps the popup at the screen width read through the app context, so it can span the whole
     * display.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    protected override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)
        binding?.run {
            // payType 2 selects the Alipay icon and label, and any other value, including 0 or 1,
            // falls to the WeChat ones; the title and content repeat the same test.
            if (payType == 2) {
                ivIcon.setImageResource(R.mipmap.withdraw_zfb)
            } else {
                ivIcon.setImageResource(R.mipmap.withdraw_wx)
            }
            tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            tvContent.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            // If cancelCallback is null, cancel only calls dismiss().
            btnCancel.setOnClickListener {
                cancelCallback?.invoke()
                dismiss()
            }
            // Confirm hands payType back unchanged, for example 2 for Alipay, and runs the
            // callback before dismiss.
            btnConfirm.setOnClickListener {
                callback.invoke(payType)
                dismiss()
            }
        }
    }
}
