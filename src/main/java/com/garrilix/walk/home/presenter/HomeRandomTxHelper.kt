/*
 * Runs a singleton withdrawal flow started from a home header task. A dialog offers the money, an
 * account dialog leads to a reward ad, and the ad's ContinueEvent starts verifyAndWithdraw. That
 * method checks payment binding first, then phone verification, then an optional captcha on the
 * first pass, and finally asks the shared view model for a withdrawal. Results return through
 * LiveData observers tied to the current activity or fragment view and through EventBus
 * subscribers, and each of these re-enters verifyAndWithdraw after clearing the flag it satisfied.
 * showRandomTxDialog replaces the shared activity, fragment, task and callback, so every later
 * step acts on the most recent caller.
 */
package com.garrilix.walk.home.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouteUtil
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.ReminderHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdRewardCallback
import unnamed.AdRewardEventHelper
import unnamed.AliPayBindListener
import unnamed.AliPayBindPresenter
import unnamed.LogUtils
import unnamed.SingletonHolder

/**
 * Implements AliPayBindListener so that the AliPayBindPresenter created in onActivityReady reports
 * bind outcomes back to this instance.
 */
class HomeRandomTxHelper private constructor() : AliPayBindListener {

    private val logTag = HomeRandomTxHelper::class.java.simpleName
    /**
     * Activity and fragment are read and written only through these delegates, and most methods
     * below check activity for null or destroyed before using it.
     */
    private val activityRef = KWeakReference<FragmentActivity>()
    private val fragmentRef = KWeakReference<Fragment?>()
    private var activity by activityRef
    private var fragment by fragmentRef
    private var mainHeaderTask: MainHeaderTaskBean? = null
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * Set while showRandomTxDialog re-attaches observers. Every observer callback returns early
     * while it is true, so a value delivered during re-attachment is ignored and does not restart
     * the flow.
     */
    private var isSwitching = false
    /**
     * False until the first non-null randomTxResult arrives. It separates the first request from
     * the second, both in onRandomTxResult and in the last argument that submitWithdraw passes to
     * requestWithdraw.
     */
    private var hasResult = false

    private var randomTxDialog: BasePopupView? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var verifyHelper: AliPayBindPresenter? = null
    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var bindPayPopup: BasePopupView? = null
    private var withdrawFinish = false
    private var captchaListener: CaptchaListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    companion object : SingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {
        /**
         * Shared by the single helper instance. initViewModel removes observers from the previous
         * owner before attaching new ones, so the same LiveData never feeds two owners at once.
         */
        private val viewModel by lazy { HomeRandomTxViewModel() }
    }

    /**
     * The callback is replaced only when the activity or fragment changes. A repeat call from the
     * same activity and fragment keeps the earlier callback and only swaps the task and dialog.
     */
    fun showRandomTxDialog(
        activity: FragmentActivity?,
        fragment: Fragment?,
        task: MainHeaderTaskBean?,
        callback: ((Int) -> Unit)?
    ) {
        activity ?: return
        task ?: return
        isSwitching = true
        // True when the caller's activity differs from the stored one. That case triggers a full
        // rebind: new bind presenter, YiDun init, observers and EventBus.
        val single = this.activity != activity
        if (single) {
            this.activity = activity
            this.fragment = fragment
            this.resultCallback = callback
            onActivityReady()
        } else {
            if (this.fragment != fragment) {
                this.fragment = fragment
                this.resultCallback = callback
                // Same activity but a new fragment, so only the observers move to the new view
                // lifecycle. The bind presenter and YiDun init are kept.
                onActivityReady(false)
            }
        }
        isSwitching = false
        this.mainHeaderTask = task
        // Reset for every new dialog, so the first result of this round takes the first-pass
        // branch.
        this.hasResult = false
        // Index 1 leads to the account dialog and then a reward ad with code 1082, whose
        // completion comes back as onContinueEvent. Any other index reports 1 to the caller.
        randomTxDialog = HomeRandomTxDialog.show(activity, task.money) { index ->
            if (index == 1) {
                EnterAccountDialog.show(this.activity!!, mainHeaderTask?.money.toString()) {
                    showRewardAd(1082)
                }
            } else {
                resultCallback?.invoke(1)
            }
        }
    }

    /**
     * Registers on the fragment when one is given, otherwise on the activity. requestPermissions
     * picks the launcher with the same fragment == null test, and a launcher that was never
     * registered stays null, so its request is skipped.
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                onActivityPermissionResult(permissions)
            }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                onFragmentPermissionResult(permissions)
            }
        }
    }

    /**
     * Removes only the EventBus subscription. Observers and the stored activity, fragment and task
     * remain.
     */
    fun unregister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Starts YiDun authentication whatever the grant map holds. An empty token or code routes to
     * message auth, and anything else goes to server verification.
     */
    private fun onActivityPermissionResult(permissions: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().authenticate { accessToken, accessCode ->
            if (accessToken.isEmpty() || accessCode.isEmpty()) {
                onVerifyFailure(accessToken, accessCode)
            } else {
                onVerifySuccess(accessToken, accessCode)
            }
        }
    }

    private fun onFragmentPermissionResult(permissions: Map<String, Boolean>) {
        YiDunAuthUtil.getInstance().authenticate { accessToken, accessCode ->
            if (accessToken.isEmpty() || accessCode.isEmpty()) {
                onVerifyFailure(accessToken, accessCode)
            } else {
                onVerifySuccess(accessToken, accessCode)
            }
        }
    }

    /**
     * Detaches all four observers from the previous owner before binding to the current one.
     * Without this, a fragment switch would leave the old view's observers attached alongside the
     * new ones.
     */
    private fun initViewModel() {
        lifecycleOwner?.apply {
            viewModel.randomTxResult.removeObservers(this)
            viewModel.phoneVerifyResult.removeObservers(this)
            viewModel.verifyResult.removeObservers(this)
            viewModel.verifyError.removeObservers(this)
        }
        // The activity itself when there is no fragment, otherwise the fragment's view lifecycle
        // owner.
        lifecycleOwner = if (fragment == null) activity else fragment?.viewLifecycleOwner
        // With no owner the method returns here, and the view model results have no listener.
        val lifecycleOwner = lifecycleOwner ?: return
        viewModel.randomTxResult.observe(lifecycleOwner) { data ->
            onRandomTxResult(data)
        }
        viewModel.phoneVerifyResult.observe(lifecycleOwner) { success ->
            onPhoneVerifyResult(success)
        }
        viewModel.verifyResult.observe(lifecycleOwner) {
            onVerifyResult(it)
        }
        viewModel.verifyError.observe(lifecycleOwner) {
            handleVerifyError(it)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance().initYiDun(activity!!) { }
    }

    /**
     * Null token or code is sent as an empty string.
     */
    fun onVerifySuccess(accessToken: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) return
        viewModel.verifyYiDun(
            accessToken ?: "",
            accessCode ?: "",
        )
    }

    fun onVerifyFailure(accessToken: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) return
        openMessageAuth()
    }

    private fun openMessageAuth() {
        RouteUtil.navigate("/b_walk_feed/MessageAuthActivity")
    }

    /**
     * Skips when the activity is destroyed. This gate is the only route into requestPermissions.
     */
    private fun requestPhonePermission() {
        if (activity?.isDestroyed == true) return
        requestPermissions()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermissions() {
        val requestPermissions = mutableListOf<String>()
        activity ?: return
        // On API 30 (R) and above the phone-number permission is checked, and on older versions
        // the phone-state permission.
        val phonePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(activity!!, phonePermission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(phonePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Already granted: authenticate now. Otherwise the launcher's result handler authenticates
        // once the user answers.
        if (requestPermissions.isEmpty()) {
            YiDunAuthUtil.getInstance().authenticate { accessToken, accessCode ->
                if (accessToken.isEmpty() || accessCode.isEmpty()) {
                    onVerifyFailure(accessToken, accessCode)
                } else {
                    onVerifySuccess(accessToken, accessCode)
                }
            }
        } else {
            if (fragment == null) {
                activityPermissionLauncher?.launch(requestPermissions.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(requestPermissions.toTypedArray())
            }
        }
    }

    // Resumes the withdrawal once the reward ad reports back.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Events that arrive after the activity has finished or been destroyed are dropped.
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        if (event == null) return
        when {
            // Matches the 5000 event and 1082 code that showRewardAd passes to
            // AdRewardEventHelper. Every other event is ignored.
            event.type == 5000 && event.code == 1082 -> {
                verifyAndWithdraw(false)
            }
        }
    }

    /**
     * A null or false argument skips recreating the bind presenter and the YiDun init, but still
     * rebinds observers and EventBus.
     */
    private fun onActivityReady(atyChanged: Boolean? = true) {
        if (atyChanged == true) {
            verifyHelper = AliPayBindPresenter(activity, this)
            initYiDunAuth()
        }
        initViewModel()
        // Guarded so that repeated calls register this subscriber only once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Trace: the ad's ContinueEvent calls verifyAndWithdraw(false), which requests with last
     * argument "1". A non-null first result sets hasResult and calls verifyAndWithdraw(true),
     * which may show the captcha or requests again with "2". A non-null second result dismisses
     * the dialog, reports 2 and shows the success dialog. A null first result reports 1.
     */
    private fun onRandomTxResult(data: RandomTxResultBean?) {
        if (isSwitching) return
        if (activity?.isDestroyed == true) return
        if (!hasResult) {
            hasResult = data != null
            if (data != null)
                verifyAndWithdraw(true)
            else
                resultCallback?.invoke(1)
        } else {
            if (data != null) {
                randomTxDialog?.dismiss()
                resultCallback?.invoke(2)
                showWithdrawSuccessDialog(data.money.toString(), 4)
            } else {
                resultCallback?.invoke(1)
                val message = data?.message ?: ""
                if (!TextUtils.isEmpty(message)) {
                    ToastHelper.show(message)
                }
            }
        }
    }

    /**
     * A non-null result clears the captcha flag on the task before retrying.
     */
    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isSwitching) return
        if (activity?.isDestroyed == true) return
        if (result != null) {
            mainHeaderTask?.is_verify_captcha = false
            verifyAndWithdraw(false)
        }
    }

    /**
     * When captcha_verify_out is set, the Captcha instance is destroyed. The server text is
     * toasted only if it is non-empty.
     */
    private fun handleVerifyError(errorResult: YiDunVerifyErrorBean.Result?) {
        if (isSwitching) return
        if (activity?.isDestroyed == true) return
        errorResult?.let { result ->
            if (result.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(result.captcha_verify_out_text))
                ToastHelper.show(result.captcha_verify_out_text.toString())
        }
    }

    /**
     * Checks run in a fixed order: payment binding, then phone verification, then submit. Each
     * success handler clears its own task flag and calls back here, so the flow moves to the next
     * check. isFirst reaches only submitWithdraw.
     */
    private fun verifyAndWithdraw(isFirst: Boolean = false) {
        val task = mainHeaderTask ?: return
        if (!task.isBind_zfb) {
            activity ?: return
            // Choosing to bind starts the bind presenter, which answers through onBindSuccess or
            // onBindFailure. Declining reports 1.
            bindPayPopup = BindPayTypeDialog.show(activity!!) { isBind ->
                bindPayPopup?.dismiss()
                if (isBind) {
                    verifyHelper?.start()
                } else {
                    resultCallback?.invoke(1)
                }
            }
        } else {
            if (task.is_verify_phone) {
                requestPhonePermission()
            } else {
                submitWithdraw(isFirst)
            }
        }
    }

    /**
     * Any non-null event counts as phone verification done. The flag is cleared so the next pass
     * skips the phone check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) return
        if (event != null) {
            mainHeaderTask?.is_verify_phone = false
            verifyAndWithdraw(false)
        }
    }

    /**
     * Shows again the bind dialog that was dismissed when binding started, so the user can retry.
     */
    override fun onBindFailure(errMessage: String?) {
        if (activity?.isDestroyed == true) return
        bindPayPopup?.show()
        ToastHelper.show("绑定支付宝失败")
    }

    override fun onBindSuccess() {
        if (activity?.isDestroyed == true) return
        ToastHelper.show("绑定支付宝成功")
        // Updates the local task so the next pass skips the binding check without reloading the
        // task.
        mainHeaderTask?.isBind_zfb = true
        verifyAndWithdraw(false)
    }

    /**
     * On failure YiDun is initialised again, and the withdrawal is not retried from here.
     */
    private fun onPhoneVerifyResult(result: Boolean) {
        if (isSwitching) return
        if (activity?.isDestroyed == true) return
        if (result) {
            mainHeaderTask?.is_verify_phone = false
            ToastHelper.show("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance().initYiDun(activity!!) { }
        }
    }

    /**
     * The captcha is shown only on the first pass with is_verify_captcha set. The return inside
     * let exits submitWithdraw, so no request is sent until the captcha succeeds.
     */
    private fun submitWithdraw(isFirst: Boolean) {
        if (isFirst) {
            mainHeaderTask?.takeIf { it.is_verify_captcha }?.let {
                initCaptcha()
                return
            }
        }
        val task = mainHeaderTask
        val money = task?.money ?: "0.0"
        val goodsType = task?.type ?: ""
        val withdrawId = task?.withdraw_id.toString()
        // The last argument is "1" before any result has arrived and "2" after the first one.
        viewModel.requestWithdraw(goodsType, money, withdrawId, "2", if (!hasResult) "1" else "2")
    }

    /**
     * The listener is built once and reused by later captchas. isCaptchaLoading is set before any
     * check, including the early returns below.
     */
    private fun initCaptcha() {
        AppConfig.instance.isCaptchaLoading = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.d(logTag, "YiDunVerify onReady")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Every close other than a verify-success close reports 1 to the caller.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE)
                        resultCallback?.invoke(1)
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            LogUtils.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            LogUtils.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtils.d(logTag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {
                        }
                    }
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate string is sent with the task's captcha id for server
                    // checking, and its outcome arrives through verifyResult or verifyError. An
                    // empty string resets the view model's verify state.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.d(logTag, "YiDunVerify 验证成功 ")
                        if (mainHeaderTask != null) {
                            viewModel.verifyCaptcha(validate, mainHeaderTask?.captcha_id ?: "")
                        }
                    } else {
                        LogUtils.d(logTag, "YiDunVerify 验证失败 ")
                        viewModel.resetVerify()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        // Nothing is shown when the task is missing or has no captcha id.
        if (mainHeaderTask == null) return
        val captchaId = mainHeaderTask?.captcha_id
        if (!TextUtils.isEmpty(captchaId)) {
            // Uses the visible captcha mode only when verify_mode equals the MODE_CAPTCHA name,
            // and the intelligent no-sense mode for any other value.
            val item =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == mainHeaderTask?.verify_mode
            LogUtils.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $item")
            val configuration = CaptchaConfiguration
                .Builder().captchaId(captchaId)
                .size("small")
                .mode(if (item) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppConfig.instance.isDebug)
                .build(activity)
            val captcha = Captcha.getInstance().init(configuration)
            captcha.validate()
        }
    }

    /**
     * The ad presenter is created on first use and reused afterwards. The reward status is reset
     * before each show.
     */
    private fun showRewardAd(code: Int) {
        if (adPresenter == null)
            adPresenter = BestInterFullRewardAdPresenter.create(activity!!)
        AppConfig.instance.rewardAdStatus = 0
        val param = AdRewardEventHelper(activity!!, 5000)
        param.setParams(code, "", "")
        param.setCallback(null)
        adPresenter?.show(activity!!, param.build(), AdRewardCallback(param))
    }

    /**
     * A declined dialog reports 1. An accepted one records withdrawFinish and schedules a reminder
     * for the current activity and fragment.
     */
    private fun showWithdrawSuccessDialog(money: String, screenType: Int, redNum: Int = 0) {
        NewTwoWithdrawSuccessDialog.show(
            activity!!,
            money,
            1,
            screenType,
            redNum
        ) { success ->
            if (!success) {
                resultCallback?.invoke(1)
            } else {
                withdrawFinish = success
                ReminderHelper().remind(39321, activity!!, fragment, true)
            }
        }
    }
}
