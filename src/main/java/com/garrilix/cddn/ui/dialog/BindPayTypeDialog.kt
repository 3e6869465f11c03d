/*
 * A centered XPopup dialog that offers to bind Alipay. show builds it, shows it and returns the
 * popup, so the caller can dismiss it once onResult has run.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Asks to bind Alipay: bind reports true, close false; the caller dismisses it. */
@SuppressLint("ViewConstructor")
class BindPayTypeDialog(activity: Activity, private val onResult: (Boolean) -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_bind_pay_type

    override fun onCreate() {
        super.onCreate()
        // Neither button dismisses the dialog. If a view is missing from the layout, that button
        // simply gets no listener.
        findViewById<View>(R.id.bindBtn)?.setOnClickListener { onResult(true) }
        findViewById<View>(R.id.closeIv)?.setOnClickListener { onResult(false) }
    }

    companion object {
        fun show(activity: Activity, onResult: (Boolean) -> Unit): BasePopupView =
            XPopup.Builder(activity).asCustom(BindPayTypeDialog(activity, onResult)).also { it.show() }
    }
}
