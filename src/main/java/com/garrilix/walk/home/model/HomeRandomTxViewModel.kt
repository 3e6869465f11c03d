/*
 * Wraps the withdrawal and verification requests and turns their replies into LiveData that a
 * screen observes. Both captcha calls share onCaptcha, which sends a success to verifyResult and
 * anything else to verifyError. A screen must therefore observe both fields to learn how a captcha
 * ended.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.network.VerifyReply
import com.garrilix.common.network.randomTx
import com.garrilix.common.network.resetCaptcha
import com.garrilix.common.network.verifyCaptcha
import com.garrilix.common.network.verifyPhone
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The random withdrawal's server calls; each answer lands in its LiveData (null when the call failed). */
class HomeRandomTxViewModel : BaseViewModel() {
    val randomTxResult = MutableLiveData<RandomTxResultBean?>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val verifyResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val verifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /**
     * A getter, so each call asks ApiRepository.of for the repository bound to this view model.
     */
    private val api get() = ApiRepository.of(this)

    /** step "1" checks the withdrawal, "2" pays it out. */
    fun requestWithdraw(goodsType: String, money: String, withdrawId: String, payType: String, step: String) =
        api.randomTx(goodsType, money, withdrawId, payType, step) { randomTxResult.value = it }

    fun verifyYiDun(accessToken: String, accessCode: String) =
        api.verifyPhone(accessToken, accessCode) { phoneVerifyResult.value = it?.result == true }

    fun verifyCaptcha(validate: String, captchaId: String) = api.verifyCaptcha(validate, captchaId) { onCaptcha(it) }

    /** A failed captcha: the server counts it and says whether tries are left. */
    fun resetVerify() = api.resetCaptcha { onCaptcha(it) }

    private fun onCaptcha(reply: VerifyReply?) {
        // A success always posts a fresh Result(true). Anything else posts the server's verify_out
        // values, or null when the request itself failed, so verifyError observers must handle
        // null. Setting a value notifies observers even when it equals the last one.
        if (reply?.result == true) verifyResult.value = YiDunVerifyBean.Result(true)
        else verifyError.value = reply?.let { YiDunVerifyErrorBean.Result(it.captcha_verify_out, it.captcha_verify_out_text) }
    }
}
