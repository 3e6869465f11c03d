// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): a plain verification. The
// classic mode asks the user to tap "验证" in a dialog; the no-sense mode passes at once. A pass hands
// the listener a validate token (captcha id and time, Base64) for the server to check.
package com.netease.nis.captcha

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.util.Base64

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var config: CaptchaConfiguration? = null
    private var dialog: AlertDialog? = null

    fun init(configuration: CaptchaConfiguration): Captcha = apply { config = configuration }

    fun validate() {
        val c = config ?: return
        val l = c.listener
        if (c.captchaId.isEmpty()) { l?.onError(-1, "no captchaId"); return }
        l?.onReady()
        if (c.mode == CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) {
            Handler(Looper.getMainLooper()).post { pass(c) }
            return
        }
        // A plain dialog stands in for the YiDun SDK's web captcha, so a tap on 验证 always passes,
        // whereas the SDK's captcha can fail.
        dialog = AlertDialog.Builder(c.context).setTitle("安全验证")
            .setPositiveButton("验证") { _, _ -> pass(c) }
            .setNegativeButton("关闭") { _, _ -> l?.onClose(CloseType.USER_CLOSE) }
            .setCancelable(false).show()
    }

    private fun pass(c: CaptchaConfiguration) {
        val token = Base64.encodeToString("${c.captchaId}:${System.currentTimeMillis()}".toByteArray(), Base64.NO_WRAP)
        c.listener?.onValidate("true", token, "")
        c.listener?.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
    }

    fun destroy() {
        dialog?.dismiss()
        dialog = null
        config = null
    }

    companion object {
        private val single by lazy { Captcha() }
        @JvmStatic fun getInstance() = single
    }
}
