package com.garrilix.ddcd.ui.dialog

import android.content.Context
import android.view.View

import com.hjq.shape.view.ShapeTextView
import com.garrilix.ddcd.R
import com.lxj.xpopup.core.CenterPopupView

import unnamed.ValueCallback

class WithdrawPrivacyDialog(context: Context, private val confirmCallback: ValueCallback<Boolean, Unit>) :
    CenterPopupView(context) {

    /**
     * The tvCancel and tvConfirm ids looked up in onCreate() must exist in this layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // Only tvConfirm reports to the callback, passing true before dismiss(). tvCancel calls dismiss()
        // alone.
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener { v: View ->
            confirmCallback.invoke(true)
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener { v: View -> dismiss() }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

}
