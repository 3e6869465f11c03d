package com.garrilix.common.network

import com.garrilix.common.bean.RandomTxResultBean
import unnamed.ResultCallback

/** The walk module's API calls (server: stubs/apiserver/WalkRoutes.kt). */

/** A step of the random withdrawal: step "1" checks it, "2" pays it out; null when refused. */
fun ApiRepository.randomTx(goodsType: String, money: String, withdrawId: String, payType: String, step: String,
                           callback: ResultCallback<RandomTxResultBean>) =
    post("api/walk/random_tx", mapOf("goods_type" to goodsType, "money" to money, "withdraw_id" to withdrawId,
        "pay_type" to payType, "step" to step), RandomTxResultBean::class.java, callback)

/** Binds the Alipay account of authCode; true once bound, null when refused. */
fun ApiRepository.bindZfb(authCode: String, callback: ResultCallback<Boolean>) =
    post("api/walk/bind_zfb", mapOf("auth_code" to authCode), ZfbBindReply::class.java,
        ResultCallback<ZfbBindReply> { callback.onResult(it?.bind_zfb) })

/** Checks a YiDun one-tap token; result true when the number is verified. */
fun ApiRepository.verifyPhone(token: String, accessCode: String, callback: ResultCallback<VerifyReply>) =
    post("api/walk/verify_phone", mapOf("token" to token, "access_code" to accessCode), VerifyReply::class.java, callback)

/** Checks a passed captcha's validate token. */
fun ApiRepository.verifyCaptcha(validate: String, captchaId: String, callback: ResultCallback<VerifyReply>) =
    post("api/walk/verify_captcha", mapOf("validate" to validate, "captcha_id" to captchaId), VerifyReply::class.java, callback)

/** Reports a failed captcha; the answer says whether tries are left. */
fun ApiRepository.resetCaptcha(callback: ResultCallback<VerifyReply>) =
    post("api/walk/reset_captcha", emptyMap(), VerifyReply::class.java, callback)

class ZfbBindReply(val bind_zfb: Boolean? = null)

/** A verification's answer: passed or not, and for a captcha whether tries are used up and what to show. */
class VerifyReply(val result: Boolean? = null, val captcha_verify_out: Boolean? = null, val captcha_verify_out_text: String? = null)
