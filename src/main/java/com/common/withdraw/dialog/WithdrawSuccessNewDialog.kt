/*
 * Full-screen centered popup announcing a successful withdrawal. It dims the window behind it and
 * shows the amount, a payout-type icon, an HTML description and a message, then reports which
 * button was pressed through callback. beforeShow stretches the content view taller than the
 * screen, and onCreate binds the views once the layout is inflated.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity,
    private val payType: Int,
    private val money: Float,
    private val content: String?,
    private val message: String?,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun beforeShow() {
        super.beforeShow()

        // The height becomes screen height plus 100 pixels, for example 2340 becomes 2440, so the
        // content view reaches past the bottom edge.
        val layoutParams = popupContentView.layoutParams
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    protected override fun onCreate() {
        super.onCreate()
        // When dialog is null the dim step is skipped. When its window is null, the !! throws.
        dialog?.run {
            val layoutParams = this.window?.attributes // 获取对话框当前的参数值
            // 0.7 sets the backdrop to 70 percent darkness, and it only shows once FLAG_DIM_BEHIND
            // is added below.
            layoutParams!!.dimAmount = 0.7f
            this.window?.attributes = layoutParams // 设置窗口管理器参数
            this.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 弹出框背后区域变暗
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
        binding?.run {
            Log.e("zhangsan", "moneyTv:${tvMoney}")

            // money is printed by Float.toString, so 1f shows as +1.0 and 0.3f as +0.3.
            tvMoney.text = "+${money}"
            tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0,
                0
            )
            // Html.fromHtml turns the br tag into a line break. content is inserted as markup, and
            // a null content becomes the text null through the string template.
            tvDesc.text = Html.fromHtml("收到一个新的提现任务<br>${content}")
            tvMessage.text = message
            // Cancel reports 0 and confirm reports 1, each after dismiss has been called.
            btnCancel.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            btnConfirm.setOnClickListener {
                dismiss()
                callback.invoke(1)
            }
        }
    }

}
