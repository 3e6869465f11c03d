// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): a plain verification, see Captcha.
package com.netease.nis.captcha

interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onClose(closeType: Captcha.CloseType)
    fun onError(code: Int, msg: String)
}
