/*
 * Runs the wallet screen's requests and posts each answer to its LiveData on the main thread.
 * WeChat binding takes two steps. First, requestWxAuth asks the WeChat app for a code, which
 * returns as a BindWXEvent whose position is USER_WALLET. The screen then passes that code to
 * bindWx. A captcha check that does not pass chains into onCaptchaFailed, so
 * captchaVerifyErrorEvent is the only outcome observers see for a failed check.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventPosition
import com.garrilix.common.network.*
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback

/** The wallet screen's server calls; each result is posted (null or false when the call failed). */
class UserWalletViewModel : BaseViewModel() {
    val walletData = MutableLiveData<Resource<AnswerWithdrawBean.Result>?>()
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    val bmStatusResult = MutableLiveData<String?>()
    val energyResult = MutableLiveData<TakeLivesBean.Result?>()
    val wxBindResult = MutableLiveData<Boolean>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val captchaVerifyEvent = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaVerifyErrorEvent = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun loadWallet() {
        ApiRepository.of(this).getAnswerWallet(ResultCallback {
            // Observers always get a Resource here: SUCCESS with the wallet, or ERROR with a
            // message and no data.
            walletData.value = if (it != null) Resource(Status.SUCCESS, it) else Resource(Status.ERROR, null, "加载失败")
        })
    }

    fun withdraw(phase: String, withdrawId: String, withdrawType: String) {
        ApiRepository.of(this).answerWithdraw(phase, withdrawId, withdrawType, ResultCallback {
            // Posts null when the request failed, so observers must tell a failure from a result.
            withdrawResult.value = it
        })
    }

    /** Joins the limited activity; posts its new status ("1" once joined). */
    fun cancelLimited() {
        ApiRepository.of(this).joinLimitedActivity(ResultCallback { bmStatusResult.value = it })
    }

    fun takeFreeEnergy() {
        ApiRepository.of(this).takeFreeEnergy(ResultCallback { energyResult.value = it })
    }

    /** Asks WeChat for a login code; the answer comes back as a BindWXEvent for the wallet. */
    fun requestWxAuth(activity: Activity) {
        // The app id comes from the answer_wx_app_id string resource, and the last argument asks
        // the SDK to check the app's signature.
        val api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.answer_wx_app_id), true)
        api.handler = object : IWXAPIEventHandler {
            override fun onResp(resp: SendAuth.Resp) {
                // Only a successful answer (errCode 0) with a non-empty code is forwarded, so a
                // cancelled or refused login posts nothing.
                if (resp.errCode == 0 && !resp.code.isNullOrEmpty()) EventBus.getDefault().post(BindWXEvent(resp.code, resp.state))
            }
        }
        // The state is the enum's name, USER_WALLET, which comes back in the response and becomes
        // the event's position.
        api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "${EventPosition.USER_WALLET}" })
    }

    fun bindWx(code: String) {
        // Any non-null answer counts as bound, and the body's content is never read.
        ApiRepository.of(this).bindAnswerWx(code, ResultCallback { wxBindResult.value = it != null })
    }

    fun verifyPhone(token: String, accessCode: String) {
        ApiRepository.of(this).verifyAnswerPhone(token, accessCode, ResultCallback { phoneVerifyResult.value = it != null })
    }

    /** A passed check is posted as the verify event; a refused or failed one counts as a failure. */
    fun verifyCaptcha(validate: String, captchaId: String) {
        ApiRepository.of(this).verifyAnswerCaptcha(validate, captchaId, ResultCallback {
            // A null answer and a result that is false or null both go to onCaptchaFailed, which
            // sends a second request.
            if (it?.result == true) captchaVerifyEvent.value = it else onCaptchaFailed()
        })
    }

    /** Reports a failed captcha; the server answers whether the user is out of tries. */
    fun onCaptchaFailed() {
        ApiRepository.of(this).answerCaptchaFailed(ResultCallback { captchaVerifyErrorEvent.value = it })
    }
}
