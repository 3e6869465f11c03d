// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): the captcha's settings.
package com.netease.nis.captcha

import android.content.Context

class CaptchaConfiguration private constructor(
    val context: Context,
    val captchaId: String,
    val mode: ModeType,
    val listener: CaptchaListener?
) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId = ""
        private var mode = ModeType.MODE_CAPTCHA
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id ?: "" }
        /**
         * size, timeout and debug are dropped here; YiDun's builder applies them.
         */
        fun size(size: String) = this
        fun mode(mode: ModeType) = apply { this.mode = mode }
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        fun timeout(ms: Int) = this
        fun debug(debug: Boolean) = this
        fun build(context: Context?) = CaptchaConfiguration(context!!, captchaId, mode, listener)
    }
}
