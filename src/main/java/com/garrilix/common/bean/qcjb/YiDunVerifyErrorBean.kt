/*
 * UserWalletViewModel posts this after any failed captcha check, and either field may be null.
 */
package com.garrilix.common.bean.qcjb

/** The server's answer to a failed captcha check: whether tries are used up, and the text to show. */
class YiDunVerifyErrorBean {
    data class Result(val captcha_verify_out: Boolean? = null, val captcha_verify_out_text: String? = null)
}
