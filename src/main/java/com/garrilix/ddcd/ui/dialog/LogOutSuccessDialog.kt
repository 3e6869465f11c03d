/*
 * Shows a logout-success confirmation through XPopup that cannot be closed with the back key or an
 * outside touch. It uses the dialog_log_out_success layout, and its only way out is the confirm
 * action, which hands off to confirmCallback.
 */
package com.garrilix.ddcd.ui.dialog

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity

import com.garrilix.ddcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import unnamed.ActionCallback

/**
 * Description: <注销成功>
 *
 */
@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity, private val confirmCallback: ActionCallback<Unit>
) : CenterPopupView(context) {

    /**
     * show() builds and returns a separate confirm popup rather than this view. The true argument
     * hides the cancel button, so confirm is the only action. The dismiss() inside the listener
     * resolves to this LogOutSuccessDialog's own dismiss(), not the popup returned here.
     */
    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .dismissOnBackPressed(
                false
            )
            .dismissOnTouchOutside(
                false
            ).asConfirm( //绑定已有布局
                "注销成功",
                "",
                "",
                "",
                {
                    // dismiss() is called before the callback, and only from the confirm action, because
                    // the cancel listener is null.
                    dismiss()
                    confirmCallback.invoke()
                },
                null, true, R.layout.dialog_log_out_success
            ).show()
    }

}
