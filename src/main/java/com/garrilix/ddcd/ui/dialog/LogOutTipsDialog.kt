/*
 * Shows the account-logout warning as an XPopup confirm popup using the dialog_log_out_tips
 * layout, and calls confirmCallback only when the user confirms.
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
 * Description: <注销提示>
 *
 */
@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity, private val confirmCallback: ActionCallback<Unit>
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Unlike the success dialog, back press and outside touch keep the builder defaults.
        // Passing false leaves the cancel button visible, and its null listener means cancelling
        // just closes the popup.
        return XPopup.Builder(context).asConfirm( //绑定已有布局
            "注销账号",
            "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
            "",
            "",
            {
                // The callback runs only on confirm, after dismiss().
                dismiss()
                confirmCallback.invoke()
            },
            null, false, R.layout.dialog_log_out_tips
        ).show()
    }

}
