/*
 * A centred popup that shows a money amount and reports the user's choice to its caller through
 * onChoice. show() builds and opens it in one call and returns the popup, so the caller can
 * dismiss it; the withdraw button leaves it open.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The random withdrawal offer: "立即提现" reports 1 and stays open; close reports 0 and dismisses. */
@SuppressLint("ViewConstructor")
class HomeRandomTxDialog(activity: Activity, private val money: String?, private val onChoice: (Int) -> Unit) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_home_random_tx

    override fun onCreate() {
        super.onCreate()
        // A null amount is shown as "0".
        findViewById<TextView>(R.id.moneyTv)?.text = "${money ?: "0"}元"
        findViewById<TextView>(R.id.withdrawBtn)?.setOnClickListener { onChoice(1) }
        findViewById<View>(R.id.closeIv)?.setOnClickListener {
            // Dismissed before reporting, so the caller's handler runs with the popup already
            // closing.
            dismiss()
            onChoice(0)
        }
    }

    companion object {
        fun show(activity: Activity, money: String?, onChoice: (Int) -> Unit): BasePopupView =
            XPopup.Builder(activity).asCustom(HomeRandomTxDialog(activity, money, onChoice)).also { it.show() }
    }
}
