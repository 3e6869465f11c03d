/*
 * Extension functions on ApiRepository, one per answer-module endpoint. Each fixes the path, the
 * parameters and the class its JSON answer is parsed into, then hands the rest to get or post.
 * Reads go out as GET with query parameters and changes as POST with a form body, and every
 * callback runs on the main thread through ApiRepository's delivery.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import unnamed.ResultCallback

// The answer module's calls (tasks, wallet, withdraw and its checks); each answers null on failure.

fun ApiRepository.getGameTaskList(type: String, callback: ResultCallback<GameTaskBean.Result>) =
    get("api/answer/tasks", mapOf("type" to type), GameTaskBean.Result::class.java, callback)

/**
 * The claim posts only the task id, and the answer carries the reward in red.
 */
fun ApiRepository.takeGameTaskReward(id: String, callback: ResultCallback<GameTaskResultBean.Result>) =
    post("api/answer/task/claim", mapOf("id" to id), GameTaskResultBean.Result::class.java, callback)

fun ApiRepository.getAnswerWallet(callback: ResultCallback<AnswerWithdrawBean.Result>) =
    get("api/answer/wallet", emptyMap(), AnswerWithdrawBean.Result::class.java, callback)

/** phase "1" checks the withdrawal, "2" pays it out; type 1 WeChat, 2 Alipay. */
fun ApiRepository.answerWithdraw(phase: String, withdrawId: String, type: String, callback: ResultCallback<WithdrawResultBean.Result>) =
    post("api/answer/withdraw", mapOf("phase" to phase, "withdraw_id" to withdrawId, "withdraw_type" to type),
        WithdrawResultBean.Result::class.java, callback)

/** Answers "1" once the user has joined the limited activity. */
fun ApiRepository.joinLimitedActivity(callback: ResultCallback<String>) =
    post("api/answer/limited/join", emptyMap(), String::class.java, callback)

fun ApiRepository.takeFreeEnergy(callback: ResultCallback<TakeLivesBean.Result>) =
    post("api/answer/energy/free", emptyMap(), TakeLivesBean.Result::class.java, callback)

/**
 * Parsed as Any, so the body only has to be valid JSON; callers just test the answer for null.
 */
fun ApiRepository.bindAnswerWx(code: String, callback: ResultCallback<Any>) =
    post("api/answer/wx/bind", mapOf("code" to code), Any::class.java, callback)

fun ApiRepository.verifyAnswerPhone(token: String, accessCode: String, callback: ResultCallback<Any>) =
    post("api/answer/phone/verify", mapOf("token" to token, "access_code" to accessCode), Any::class.java, callback)

/**
 * The captcha's validate string and its captcha id go to the server as the form fields validate
 * and captcha_id.
 */
fun ApiRepository.verifyAnswerCaptcha(validate: String, captchaId: String, callback: ResultCallback<YiDunVerifyBean.Result>) =
    post("api/answer/captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean.Result::class.java, callback)

/**
 * Sends an empty form, and the answer alone says whether tries are used up.
 */
fun ApiRepository.answerCaptchaFailed(callback: ResultCallback<YiDunVerifyErrorBean.Result>) =
    post("api/answer/captcha/fail", emptyMap(), YiDunVerifyErrorBean.Result::class.java, callback)
