/*
 * A centre popup confirming a withdrawal. It fills the amount line, title and description from
 * constructor values. On OK it dismisses itself before calling onNext.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** A withdrawal went through: the amount, to WeChat (type 1) or Alipay (type 2), and the server's tips. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    context: Context,
    private val userMoney: String,
    private val title: String,
    private val desc: String,
    private val withdrawType: Int,
    private val onNext: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_account

    override fun onCreate() {
        super.onCreate()
        // Only type 1 picks the first account label; any other value, not just 2, picks the
        // second.
        val account = if (withdrawType == 1) "微信" else "支付宝"
        // Example: userMoney "0.3" with type 1 shows 0.3, the currency suffix, a middle dot and
        // the first account label.
        findViewById<TextView>(R.id.tvAccountMoney)?.text = "${userMoney}元 · $account"
        findViewById<TextView>(R.id.tvAccountTitle)?.text = title
        findViewById<TextView>(R.id.tvAccountDesc)?.text = desc
        findViewById<TextView>(R.id.tvAccountOk)?.setOnClickListener {
            dismiss()
            onNext()
        }
    }
}
