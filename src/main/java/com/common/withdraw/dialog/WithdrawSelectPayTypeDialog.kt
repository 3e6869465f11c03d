/*
 * Centered popup that lets the user pick WeChat (payType 1) or Alipay (payType 2) and reports the
 * choice through callback, with 0 for cancel. The two option views act as a radio pair: each click
 * listener sets payType and flips both options' selected state and check marks together.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    /**
     * Starts at 2 to match the Alipay option shown as selected when the popup is created; only the
     * option click listeners change it.
     */
    var payType: Int = 2

    override fun getImplLayoutId() = R.layout.dialog_withdraw_select_pay_type
    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan", "onDestroy---")
    }

    protected override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)
        binding?.run {
            // Cancel dismisses first and then passes 0, a value that neither option uses.
            btnCancel.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            // After these three writes Alipay is selected, WeChat is not, and the Alipay check
            // mark is shown; the WeChat check mark keeps the visibility the layout gives it.
            wechatOption.isSelected = true
            alipayOption.isSelected = true
            wechatOption.isSelected = false
            alipayCheck.visibility = View.VISIBLE
            wechatOption.setOnClickListener {
                payType = 1
                wechatOption.isSelected = true
                alipayOption.isSelected = false
                wechatCheck.visibility = View.VISIBLE
                alipayCheck.visibility = View.GONE
            }

            alipayOption.setOnClickListener {
                payType = 2
                alipayOption.isSelected = true
                wechatOption.isSelected = false
                alipayCheck.visibility = View.VISIBLE
                wechatCheck.visibility = View.GONE
            }

            // Both branches dismiss before reporting, so this button only ever sends 1 or 2.
            btnConfirm.setOnClickListener {
                if (payType == 2) {
                    dismiss()
                    callback.invoke(2)
                } else {
                    dismiss()
                    callback.invoke(1)
                }
            }

        }
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan", "onDismiss---")
    }

    // No-op.
    fun setChecked(checked: Boolean) {}
}
