/*
 * Full-screen centered popup explaining why a withdrawal cannot go ahead. tipType 0 means the
 * balance is too low, and any other value means no withdrawal attempts are left today. It dims the
 * window behind it and stretches the content view past the screen height before showing.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_tip

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun beforeShow() {
        super.beforeShow()

        // Screen height plus 100 pixels, for example 1920 becomes 2020, makes the content view
        // taller than the display.
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams

    }

    @SuppressLint("SetTextI18n")
    protected override fun onCreate() {
        super.onCreate()
        // When dialog is null the dim step is skipped. When its window is null, the !! throws. 0.7 only
        // applies with FLAG_DIM_BEHIND set.
        dialog?.run {
            val layoutParams = this.window?.attributes // 获取对话框当前的参数值
            layoutParams!!.dimAmount = 0.7f
            this.window?.attributes = layoutParams // 设置窗口管理器参数
            this.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 弹出框背后区域变暗
        }
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)
        binding?.run {
            // Title and content use the same tipType test, so any non-zero value, not only 1, gets
            // the out-of-attempts text.
            tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            tvContent.text =

                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            // Close and confirm behave the same: both dismiss and then pass 0, so the callback
            // value does not show which button was pressed.
            btnClose.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }

            btnConfirm.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }

        }
    }

}
