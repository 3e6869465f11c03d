/*
 * Shows the user's wallet balance and a list of withdrawal rules, and runs a multi-step withdrawal
 * from a row tap through account binding, optional phone and captcha checks, an optional reward ad
 * and two server calls. Each step starts a call on UserWalletViewModel. The observers registered
 * in createObserver, the EventBus subscribers and the WalletCallback methods then pick up the next
 * step. The fields selectedRule, selectedIndex, withdrawType and isBindingWithdraw carry the
 * chosen rule and stage between these callbacks, so a row tap has to set them before any later
 * step runs. Rows in another state lead into the answer game through goNextStep instead.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.RouterHelper
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AlipayBindHelper
import unnamed.LogUtils
import unnamed.RewardAdRequest
import unnamed.StatusBarHelper
import unnamed.ViewPaddingHelper
import unnamed.WalletCallback
import unnamed.click
import unnamed.dp

/**
 * Implements RetryListener so retry() reloads the wallet, and WalletCallback so walletPopupHelper
 * can report Alipay binding back into the withdrawal flow.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), RetryListener,
    WalletCallback {

    companion object {
        /**
         * Tag used by the captcha log lines.
         */
        val TAG: String = UserWalletFragment::class.java.simpleName
    }

    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Latest wallet payload, null until the first load returns. Several callbacks patch its bind
     * flags and bmCgStatus locally, so later steps see the change before the next reload.
     */
    private var walletResult: AnswerWithdrawBean.Result? = null
    /**
     * Adapter position of the tapped rule. It stays -1 until a row with withdraw_status 2 is
     * tapped, and later steps use it to clear flags on that adapter item.
     */
    private var selectedIndex = -1
    /**
     * Rule chosen by the tap. Its flags is_verify_phone, is_verify_captcha and jlsp_num are reset
     * as each check passes, so a repeated doWithdraw skips the checks already done.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Set before leaving for another screen or dialog. onResume then reloads the wallet once and
     * clears it.
     */
    private var needRefresh = false
    /**
     * Account type sent to withdraw. tryWithdraw sets 1 on the branches that use WX and 2 on those
     * that bind through walletPopupHelper or find Alipay bound; it stays -1 until then.
     */
    private var withdrawType = -1
    /**
     * Withdrawal stage: false sends the next withdraw call as stage "1", true sends "2". It turns
     * true once a stage-1 result arrives, and only a new row tap resets it.
     */
    private var isBindingWithdraw = false
    private var walletPopupHelper: AlipayBindHelper? = null
    /**
     * These popups are created on first use and then reused, so their listener closures are built
     * only once.
     */
    private var limitedActivityPopup: BasePopupView? = null
    private var energyOverDialogPopup: BasePopupView? = null
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Built once in startCaptcha and passed to every captcha configuration.
     */
    private var captchaListener: CaptchaListener? = null

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // Each observer routes one ViewModel result to the step that follows it in the flow.
        mViewModel.walletData.observe(this) { handleWalletData(it) }
        mViewModel.withdrawResult.observe(this) { handleWithdrawResult(it) }
        mViewModel.bmStatusResult.observe(this) { handleBmCgResult(it) }
        mViewModel.energyResult.observe(this) { handleFreeEnergyResult(it) }
        mViewModel.wxBindResult.observe(this) { handleWxBindResult(it) }
        mViewModel.phoneVerifyResult.observe(this) { handlePhoneVerifyResult(it) }
        mViewModel.captchaVerifyEvent.observe(this) { handleCaptchaVerify(it) }
        mViewModel.captchaVerifyErrorEvent.observe(this) { handleCaptchaError(it) }
    }

    override fun initData() {
        mDatabind.lifecycleOwner = this
        loadWalletData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so the subscribers below only fire
        // while the view exists.
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        // Passes this fragment as the callback, so Alipay binding ends in onBindZfbSuccess or
        // onBindZfbFailed.
        walletPopupHelper = AlipayBindHelper(activity, this)
        initStatusBar()
        // When initAuth calls back, the user is sent to MessageAuthActivity if the view is still
        // attached.
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    override fun retry() {
        loadWalletData()
    }

    private fun initRecyclerView() {
        mDatabind.rvWithdraw.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(13.dp, 0, false))
            adapter = withdrawTaskAdapter
        }
        // Only the status button reports child clicks; tapping the rest of the row does nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { _, view, position ->
            val item = withdrawTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_status_btn -> {
                    // Status 1 marks a reload for later and moves on to goNextStep. Status 2
                    // starts a withdrawal for this rule. null and any other value are ignored.
                    when (item.withdraw_status) {
                        null -> {}
                        1 -> {
                            needRefresh = true
                            goNextStep()
                        }
                        2 -> {
                            // A fresh tap always restarts at stage 1, even if an earlier
                            // withdrawal left isBindingWithdraw true.
                            isBindingWithdraw = false
                            selectedRule = item
                            selectedIndex = position
                            tryWithdraw()
                        }
                    }
                }
            }
        }
    }

    private fun initEvent() {
        mDatabind.ivBack.click {
            activity?.finish()
        }
        //提现明细
        mDatabind.tvWithdrawDetail.click {
            RouterHelper.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.click {
            RouterHelper.navigate("/b_walk_feed/AtmWithDrawActivity")
        }
        mDatabind.refreshLayout.setOnRefreshListener {
            // Reloads the wallet and also schedules a fallback that stops the spinner.
            refreshWithDelay()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun tryWithdraw() {
        // Both amounts are strings parsed to Float, with 0 when absent. For example, rule money
        // "5" against a balance of "3.2" stops here with the insufficient-balance toast.
        val money = selectedRule?.money?.toFloat() ?: 0f
        val accountMoney = walletResult?.money?.toFloat() ?: 0f
        if (money > accountMoney) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }
        val bindWx = walletResult?.bind_wx
        val bindZfb = walletResult?.bind_zfb
        // Amounts under 0.3 go to Alipay binding instead of WX auth. With nothing bound, 0.2 sets
        // withdrawType 2 and opens the Alipay bind, while 1.0 sets 1 and requests WX auth.
        val isLowerThreshold = money < 0.3f

        // A host activity is needed because the WX auth request below uses activity!!.
        if (activity == null) return

        when {
            // The binding branches return early, and the flow resumes in handleWxBindResult or
            // onBindZfbSuccess. AppConfig.isThirdPartyJump is set before each of these jumps.
            bindZfb == false && bindWx == false -> {
                AppConfig.isThirdPartyJump = true
                when {
                    isLowerThreshold -> { withdrawType = 2; walletPopupHelper?.bindAlipay() }
                    else -> { withdrawType = 1; mViewModel.requestWxAuth(activity!!) }
                }
                return
            }
            // Alipay is unbound but WX is not known to be unbound. Small amounts still bind
            // Alipay; larger ones use WX and request auth only when bind_wx is exactly false.
            bindZfb == false -> {
                when {
                    isLowerThreshold -> {
                        withdrawType = 2
                        AppConfig.isThirdPartyJump = true
                        walletPopupHelper?.bindAlipay()
                        return
                    }
                }
                withdrawType = 1
                if (bindWx == false) {
                    AppConfig.isThirdPartyJump = true
                    mViewModel.requestWxAuth(activity!!)
                    return
                }
            }
            else -> withdrawType = 2
        }

        // The same check-then-withdraw choice is repeated at every resume point. is_verify_phone 1
        // means phone auth must pass before the withdrawal is sent.
        when (selectedRule?.is_verify_phone) {
            1 -> checkPhoneVerify()
            else -> doWithdraw()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        YiDunAuthUtil.instance.initAuth(activity!!) {
            if (!isDetachedState) {
                jumpToMessageAuth()
            }
        }
    }

    private fun initStatusBar() {
        // The status bar is made transparent, so the spacer below is padded by its height to keep
        // content out from under it.
        StatusBarHelper.setTransparent(activity)
        StatusBarHelper.setLightMode(activity)
        ViewPaddingHelper.setPaddingTop(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(activity))
    }

    private fun loadWalletData() {
        mViewModel.loadWallet()
    }

    private fun refreshWithDelay() {
        loadWalletData()
        // After 4000 ms the spinner is stopped even if the load never reports back;
        // handleWalletData normally stops it first.
        mDatabind.root.postDelayed({
            if (!isDetachedState) {
                mDatabind.refreshLayout.setRefreshing(false)
            }
        }, 4000)
    }

    private fun handleWalletData(data: Resource<AnswerWithdrawBean.Result>?) {
        // The binding status and the spinner are updated before the detach and null checks.
        mDatabind.status = data
        mDatabind.refreshLayout.setRefreshing(false)
        if (isDetachedState || data == null) return

        // walletResult is replaced on every status, and the money text is set from it, so later
        // steps always read the latest payload.
        walletResult = data.data
        mDatabind.tvMoney.text = walletResult?.money

        when (data.status) {
            Status.SUCCESS -> {
                val levelWithdraw = walletResult?.level_withdraw
                mDatabind.tvLevelTitle.text = levelWithdraw?.title
                mDatabind.tvLevelDesc.text = levelWithdraw?.desc

                val ruleList = levelWithdraw?.rule_list
                // The rule container and the empty-state text switch together on a null or empty
                // list. On any non-success status, the empty text is hidden.
                mDatabind.flRuleList.visibility = if (ruleList.isNullOrEmpty()) View.GONE else View.VISIBLE

                withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                mDatabind.tvNoData.visibility = if (ruleList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            else -> mDatabind.tvNoData.gone()
        }
    }

    private fun handleWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isDetachedState) return

        // Stage 1: a non-null result moves the flow to stage 2. It then plays the reward ad when
        // the rule's jlsp_num is 1, or goes straight to doWithdraw(true). A null result leaves the
        // stage at 1, so the next tap starts over.
        if (!isBindingWithdraw) {
            isBindingWithdraw = result != null
            if (result != null) {
                // 检查是否需要显示广告
                var shouldShowAd = false
                selectedRule?.let {
                    it.jlsp_num?.let { num ->
                        if (num == 1) {
                            shouldShowAd = true
                        }
                    }
                }

                if (shouldShowAd) {
                    showRewardAd()
                } else {
                    doWithdraw(true)
                }
            }
        } else {
            // Stage 2: shows the payout dialog with the returned amount and texts, and reloads the
            // wallet. needRefresh also triggers a reload on the next resume.
            result?.let {
                needRefresh = true
                showWithdrawAccountDialog(
                    it.money ?: "",
                    it.withdraw_tips_title ?: "",
                    it.withdraw_tips ?: ""
                )
                loadWalletData()
            } ?: run {
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    private fun handleBmCgResult(events: String?) {
        if (isDetachedState) return
        // "1" means the limited activity was joined. The popup closes, bmCgStatus is set to 2
        // locally, and goNextStep then opens AnswerQYActivity without checking lives.
        if (TextUtils.equals(events, "1")) {
            limitedActivityPopup?.dismiss()
            walletResult?.run { bmCgStatus = 2 }
            goNextStep()
        }
    }

    private fun goNextStep() {
        // bmCgStatus 1 stops here and shows the limited-activity dialog. Its join button calls
        // cancelLimited, and handleBmCgResult later re-enters this method.
        if (checkBmCgStatus()) return

        val isOtherBmCgStatus = walletResult?.bmCgStatus == 2
        // Unless bmCgStatus is 2, lives of zero or less block entry. If video_day_num is also zero
        // or less, only a toast shows; otherwise the energy dialog opens. For example, lives 0
        // with video_day_num 3 opens the dialog.
        if (!isOtherBmCgStatus && (walletResult?.lives ?: 0) <= 0) {
            if ((walletResult?.video_day_num ?: 0) <= 0) {
                ToastHelper.showToast("可领取的体力值已领取完毕！")
            } else {
                showEnergyOverDialog()
            }
            return
        }

        // Status 2 opens AnswerQYActivity; any other status hosts AnswerIdiomNewFragment in
        // BaseReplaceFragmentActivity.
        if (walletResult?.bmCgStatus == 2) {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        } else {
            BaseReplaceFragmentActivity.startFragment(AnswerIdiomNewFragment(), activity)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built only once; later calls show the same popup and listener again.
        if (limitedActivityPopup == null && activity != null) {
            limitedActivityPopup = popupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context))
            }.asCustom(LimitedActivityDialog(activity!!, object : LimitedActivityDialog.OnActionListener {
                override fun onRulesClick() {
                    // The rules link opens in WebActivity with web_titlebar_bg_is_alpha set to
                    // true. An empty or null link shows a toast instead.
                    val url = walletResult?.ctivity_rules_link
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(context, WebActivity::class.java).apply {
                            putExtras(bundleOf(
                                "web_url" to url,
                                "web_titlebar_bg_is_alpha" to true
                            ))
                        }
                        activity?.startActivity(intent)
                    } else {
                        ToastHelper.showToast("暂无链接")
                    }
                }

                override fun onJoinClick() {
                    mViewModel.cancelLimited()
                }

                override fun onCloseClick() {}
            }))
        }
        limitedActivityPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return

        // Created once, 40 dp narrower than the screen. Its call button requests free energy, and
        // handleFreeEnergyResult closes it when the result arrives.
        if (energyOverDialogPopup == null) {
            energyOverDialogPopup = popupBuilder().apply {
                maxWidth(ScreenUtils.getScreenWidth(context) - 40.dp)
            }.asCustom(EnergyOverDialog(
                activity!!,
                onCallClick = { mViewModel.takeFreeEnergy() }
            ))
        }
        energyOverDialogPopup?.show()
    }

    private fun handleFreeEnergyResult(bean: TakeLivesBean.Result?) {
        // Dismissed for any result, null included; only a non-null result shows the success toast.
        energyOverDialogPopup?.dismiss()
        if (bean != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun checkBmCgStatus(): Boolean {
        // Returns true when the limited-activity dialog was shown and the caller must stop.
        return if (walletResult?.bmCgStatus == 1) {
            showLimitedActivityDialog()
            true
        } else false
    }

    private fun doWithdraw(isJsSp: Boolean = false) {
        // isJsSp is true only after stage 1 succeeds, either directly or after the reward ad. If
        // the rule still needs a captcha, the captcha starts instead of the request, and
        // handleCaptchaVerify later calls back in. The stage string comes from isBindingWithdraw.
        if (isJsSp && selectedRule?.is_verify_captcha == true) {
            startCaptcha()
        } else {
            mViewModel.withdraw(
                if (!isBindingWithdraw) "1" else "2",
                selectedRule?.withdraw_id.toString(),
                withdrawType.toString()
            )
        }
    }

    private fun checkPhoneVerify() {
        // ClickUtils throttles repeated triggers, so permission requests do not stack.
        if (isDetachedState || !ClickUtils.checkClickAllowed()) return
        requestPhonePermission()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code passed by requestPhonePermission. The phone token is fetched
        // whatever the user granted.
        if (requestCode != 1000) return

        // Only when both returned strings are non-empty are they sent to verifyPhone; otherwise
        // the user goes to MessageAuthActivity.
        YiDunAuthUtil.instance.getPhoneToken { phone, error ->
            when {
                phone.isNotEmpty() && error.isNotEmpty() -> if (!isDetachedState) {
                    mViewModel.verifyPhone(phone, error)
                }
                else -> if (!isDetachedState) {
                    jumpToMessageAuth()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val permissions = mutableListOf<String>()
        if (context == null) return

        // Android 11 (API 30) and later read the number through READ_PHONE_NUMBERS; earlier
        // versions use READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Manifest.permission.READ_PHONE_NUMBERS
        else Manifest.permission.READ_PHONE_STATE

        try {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Permission is already held, so the token is fetched at once, with the same handling as
        // onRequestPermissionsResult.
        if (permissions.isEmpty()) {
            YiDunAuthUtil.instance.getPhoneToken { phone, error ->
                when {
                    phone.isNotEmpty() && error.isNotEmpty() -> if (!isDetachedState) {
                        mViewModel.verifyPhone(phone, error)
                    }
                    else -> if (!isDetachedState) {
                        jumpToMessageAuth()
                    }
                }
            }
        } else {
            try {
                // If the request cannot be made, the user falls back to MessageAuthActivity.
                requestPermissions(permissions.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                jumpToMessageAuth()
            }
        }
    }

    private fun jumpToMessageAuth() {
        try {
            // The activity is looked up by class name at runtime, so a failed lookup only logs the
            // exception. The position extra marks the wallet as the caller.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", EventPosition.USER_WALLET.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleWxBindResult(success: Boolean) {
        // This is the result of bindWx, which is called once onBindWxEvent delivers an auth code.
        // Success patches bind_wx locally and continues with the phone check or the withdrawal.
        if (success) {
            ToastHelper.showToast("绑定微信成功")
            walletResult?.bind_wx = true
            when (selectedRule?.is_verify_phone) {
                1 -> checkPhoneVerify()
                else -> doWithdraw()
            }
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun handlePhoneVerifyResult(success: Boolean) {
        if (isDetachedState) return
        if (success) {
            // The flag is cleared on both the adapter item and selectedRule, so a later doWithdraw
            // for this rule skips phone auth.
            withdrawTaskAdapter.getItem(selectedIndex).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            doWithdraw()
        } else {
            // On failure, initAuth runs again, and its callback may send the user to
            // MessageAuthActivity.
            YiDunAuthUtil.instance.initAuth(activity!!) {
                if (!isDetachedState) {
                    jumpToMessageAuth()
                }
            }
        }
    }

    override fun onBindZfbSuccess() {
        if (isDetachedState) return

        ToastHelper.showToast("绑定支付宝成功")
        // Continues only if a rule was selected. The withdrawal then resumes with the phone check
        // or doWithdraw.
        selectedRule?.let {
            walletResult?.bind_zfb = true
            when (it.is_verify_phone) {
                1 -> checkPhoneVerify()
                else -> doWithdraw()
            }
        }
    }

    override fun onBindZfbFailed(err: String?) {
        if (isDetachedState) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    private fun showRewardAd() {
        // The presenter is fetched through getInstance only once and then kept.
        rewardAdPresenter ?: run {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val request = RewardAdRequest(requireActivity(), 1014).apply {
            // The request is tagged with USER_WALLET_VIDEO, the same position
            // onUserWalletWithdrawEvent waits for before the withdrawal continues.
            setParams(EventPosition.USER_WALLET_VIDEO, "", "")
            setCallback(null)
        }
        rewardAdPresenter?.showAd(requireActivity(), request.build(), AdCallback(request))
    }

    private fun handleCaptchaVerify(result: YiDunVerifyBean.Result) {
        if (isDetachedState) return
        // Only a true result continues. It clears the captcha flag on the item and the rule, then
        // runs the phone check or doWithdraw. That call sends stage "2", because isBindingWithdraw
        // is already true.
        when (result.result) {
            true -> {
                withdrawTaskAdapter.getItem(selectedIndex).is_verify_captcha = false
                selectedRule?.is_verify_captcha = false
                when (selectedRule?.is_verify_phone) {
                    1 -> checkPhoneVerify()
                    else -> doWithdraw()
                }
            }
            else -> {}
        }
    }

    private fun handleCaptchaError(result: YiDunVerifyErrorBean.Result?) {
        if (isDetachedState) return
        result?.run {
            // captcha_verify_out true destroys the Captcha singleton; startCaptcha initialises it
            // again on the next attempt.
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                ToastHelper.showToast("$captcha_verify_out_text")
            }
        }
    }

    private fun startCaptcha() {
        AppConfig.isThirdPartyJump = true

        // Built once and reused by every configuration below.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent to verifyCaptcha with the rule's
                    // captcha_id, or an empty string if that is null. An empty token is reported
                    // through onCaptchaFailed.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.d(TAG, "YiDunVerify 验证成功 ")
                        selectedRule?.let {
                            mViewModel.verifyCaptcha(validate, it.captcha_id ?: "")
                        }
                    } else {
                        LogUtils.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFailed()
                    }
                }

                // Close types are only logged; no step of the flow depends on them.
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }

        selectedRule?.let {
            // Without a captcha_id, no captcha is shown.
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = it.captcha_id
                // A verify_mode equal to MODE_CAPTCHA's name selects the visible captcha; any
                // other value, null included, selects the no-sense mode.
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == it.verify_mode
                LogUtils.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

                // The timeout is 10 * 1000 ms, which is 10 seconds. Debug output follows
                // AppConfig.isDebug().
                val config = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10 * 1000)
                    .debug(AppConfig.isDebug())
                    .build(activity)

                Captcha.getInstance().init(config).validate()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(userMoney: String, title: String, desc: String) {
        if (activity == null) return
        popupBuilder().apply {
            maxWidth(ScreenUtils.getScreenWidth(context))
        }.asCustom(WithdrawAccountDialog(activity!!, userMoney, title, desc, withdrawType) {
            needRefresh = true
            goNextStep()
        }).show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only once per flagged return, because the flag is cleared right after.
        if (needRefresh) {
            loadWalletData()
            needRefresh = false
        }
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, matching the registration in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isDetachedState) return
        event?.let {
            // Only codes tagged with the wallet position are bound, so WX auth codes meant for
            // other screens are ignored.
            if (!TextUtils.isEmpty(it.code) && TextUtils.equals(it.position, "${EventPosition.USER_WALLET}")) {
                mViewModel.bindWx(it.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDetachedState) return
        event?.let {
            // A successful user verification reloads the wallet and retries the withdrawal for the
            // current rule and stage.
            if (it.isSuccess) {
                loadWalletData()
                doWithdraw()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        // When the wallet ad completes, jlsp_num is zeroed on the rule and the adapter item so the
        // ad is not required again. The withdrawal then continues as it does after stage 1.
        if (event?.position == EventPosition.USER_WALLET_VIDEO) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedIndex).jlsp_num = 0
            doWithdraw(true)
        }
    }
}
