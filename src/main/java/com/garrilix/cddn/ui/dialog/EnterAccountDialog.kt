/*
 * A centered XPopup dialog that shows an amount, written as the money followed by 元, and hands its
 * action button to the caller's onAction. show builds it, shows it and returns the popup.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Tells the amount about to reach the account; its button (watch a video to receive it) runs onAction. */
@SuppressLint("ViewConstructor")
class EnterAccountDialog(activity: Activity, private val money: String, private val onAction: () -> Unit) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_enter_account

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.moneyTv)?.text = "${money}元"
        findViewById<View>(R.id.actionBtn)?.setOnClickListener {
            // Dismissing first means onAction runs after this popup has begun closing. The close
            // icon only dismisses and never calls onAction.
            dismiss()
            onAction()
        }
        findViewById<View>(R.id.closeIv)?.setOnClickListener { dismiss() }
    }

    companion object {
        fun show(activity: Activity, money: String, onAction: () -> Unit): BasePopupView =
            XPopup.Builder(activity).asCustom(EnterAccountDialog(activity, money, onAction)).also { it.show() }
    }
}
