/*
 * Only a result of true counts as passed; false or null counts as failed.
 */
package com.garrilix.common.bean.qcjb

/** The server's answer to a passed captcha check. */
class YiDunVerifyBean {
    data class Result(val result: Boolean? = null)
}
