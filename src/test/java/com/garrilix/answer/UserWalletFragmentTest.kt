/*
 * Opens UserWalletFragment in its BaseReplaceFragmentActivity host against the test API server and
 * follows a withdrawal from a tap on a rule row to the server's state. That state covers balance,
 * bindings, phone and captcha checks, rule statuses and the pending request. Tests shape
 * AnswerRoutes.state before open or reload, tap a row's status button, then read toasts and the
 * latest dialog's texts. Route targets are registered with RouteUtil so that navigation is
 * recorded, and started activities are read from the host's shadow.
 */
package com.garrilix.answer

import android.Manifest
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import apiserver.AnswerRoutes
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.utils.RouteUtil
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.ApiServerRule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    @get:Rule val api = ApiServerRule()
    private lateinit var host: BaseReplaceFragmentActivity
    private lateinit var binding: FragmentUserWalletBinding
    private lateinit var fragment: UserWalletFragment
    /**
     * This is a getter, so every use reads AnswerRoutes.state as it is at that moment.
     */
    private val serverState get() = AnswerRoutes.state
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets every step of a chain run: timed steps, and the requests they send, until none is left. */
    private fun settle() {
        // Runs five rounds, then a last settle, so a chain of more than five timed steps would not
        // finish within one call.
        repeat(5) { api.settle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        api.settle()
    }

    private fun open() {
        val starter = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The host is built from the intent that start sent from starter, so it opens with
        // whatever start put into that intent.
        BaseReplaceFragmentActivity.start(UserWalletFragment(), starter)
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(starter).nextStartedActivity).setup().get()
        settle()
        // single() fails the test unless the host holds exactly one fragment.
        fragment = host.supportFragmentManager.fragments.single() as UserWalletFragment
        binding = DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /**
     * retry makes the fragment load again, picking up server changes made since the last load.
     */
    private fun reload() { fragment.retry(); settle() }

    private fun tapRule(i: Int) {
        binding.rvWithdraw.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.stv_status_btn)!!.performClick()
        settle()
    }

    private fun popupText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()
    private fun tapPopup(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick(); settle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test fun walletShowsTheServerWalletAndHandsRoutesOn() {
        val routed = mutableListOf<String>()
        // Each path records itself instead of opening a screen, so the assertion shows that both
        // buttons routed, in order.
        listOf("/b_walk_feed/NewWithDrawDataActivity", "/b_walk_feed/AtmWithDrawActivity").forEach { p -> RouteUtil.register(p) { routed += p } }
        open()
        // The default server state has a balance of 1.20 and four withdraw rules, so the empty
        // view is hidden.
        assertEquals("1.20", binding.tvMoney.text.toString())
        assertEquals("LV1 答题新秀", binding.tvLevelTitle.text.toString())
        assertEquals(4, binding.rvWithdraw.adapter!!.itemCount)
        assertEquals(View.GONE, binding.tvNoData.visibility)
        binding.tvWithdrawDetail.performClick(); settle()
        binding.tvBtnWithdraw.performClick(); settle()
        assertEquals(listOf("/b_walk_feed/NewWithDrawDataActivity", "/b_walk_feed/AtmWithDrawActivity"), routed)
        binding.ivBack.performClick()
        assertTrue(host.isFinishing)
    }

    @Test fun shortBalanceStopsAndANullPhaseOneSendsNothingMore() {
        serverState.money = "0.1".toBigDecimal()
        open()
        tapRule(0)
        assertEquals("账户余额不足\n无法提现", toast())
        serverState.money = "1.20".toBigDecimal(); serverState.bindWx = true; serverState.bindZfb = true
        reload()
        // Status 3 is set only on the server, after the reload, so the row still taps as before.
        // Nothing becomes pending, and the balance stays 1.20.
        serverState.rules[0].status = 3
        tapRule(0)
        assertEquals(null, serverState.pending)
        assertEquals("1.20", serverState.money.toPlainString())
    }

    @Test fun alipayIsBoundBelowThirtyCentsThenTheWithdrawalIsPaid() {
        open()
        // Rule 0 first binds the account named in the toast, then pays: 1.20 drops to 1.00, and
        // the rule's status becomes 3.
        tapRule(0)
        assertEquals("绑定支付宝成功", toast())
        assertEquals(3, serverState.rules[0].status)
        assertEquals("1.00", serverState.money.toPlainString())
        assertEquals("提现成功", popupText(R.id.tvAccountTitle))
        assertEquals("已提现至支付宝，请注意查收", popupText(R.id.tvAccountDesc))
    }

    @Test fun weChatIsBoundFromThirtyCentsAndABoundWeChatIsPaidDirectly() {
        // Switching off rule 1's phone, ad and captcha steps leaves only binding and payout.
        serverState.rules[1].apply { needPhone = false; ad = false; captcha = false }
        open()
        tapRule(1)
        assertEquals("绑定微信成功", toast())
        assertTrue(serverState.bindWx)
        assertEquals(3, serverState.rules[1].status)
        assertEquals("0.5元 · 微信", popupText(R.id.tvAccountMoney))
        // With bindWx now true, rule 2 at 1元 is paid straight to that account once its status is 2
        // and the balance is 5.
        serverState.rules[2].status = 2; serverState.money = "5".toBigDecimal()
        reload()
        tapRule(2)
        assertEquals("1元 · 微信", popupText(R.id.tvAccountMoney))
        assertEquals("已提现至微信，请注意查收", popupText(R.id.tvAccountDesc))
    }

    @Test fun phoneCheckThenRewardAdThenCaptchaThenPayout() {
        serverState.bindWx = true; serverState.bindZfb = true
        // The granted phone permissions and a line1 number let the client read a phone number for
        // the server's phone check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13800138000")
        open()
        tapRule(1)
        assertTrue(serverState.phoneVerified)
        assertTrue(serverState.captchaPassed)
        assertEquals(3, serverState.rules[1].status)
        // With both accounts bound, the payout text names 支付宝.
        assertEquals("0.5元 · 支付宝", popupText(R.id.tvAccountMoney))
    }

    @Test fun failedChecksStopTheWithdrawal() {
        serverState.bindWx = true; serverState.bindZfb = true
        open()
        // No phone number: SMS auth instead of the server check, and nothing is sent.
        tapRule(1)
        assertEquals(false, serverState.phoneVerified)
        assertEquals(null, serverState.pending)
        // A captcha the server did not issue is refused; the server's text shows and nothing is paid.
        serverState.rules[1].apply { needPhone = false; ad = false }
        reload()
        // The server reissues the captcha id after the client has loaded the rule, so the client's
        // answer no longer matches.
        serverState.rules[1].captchaId = "reissued"
        tapRule(1)
        assertEquals("验证失败，请重试", toast())
        assertEquals(2, serverState.rules[1].status)
    }

    @Test fun aRuleToAnswerOpensTheNextStep() {
        serverState.bmCgStatus = 1
        open()
        tapRule(2)
        tapPopup(R.id.tvLimitedRules)
        val web = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // trimEnd avoids a double slash when baseUrl ends with "/".
        assertEquals("${api.baseUrl.trimEnd('/')}/page/answer-rules", web.getStringExtra("web_url"))
        tapPopup(R.id.tvLimitedJoin)
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Each later branch reloads after changing server state. bmCgStatus 0 opens a
        // BaseReplaceFragmentActivity, zero lives offer free energy that restores 5, and zero
        // lives with videoDayNum 0 only show a toast.
        serverState.bmCgStatus = 0
        reload()
        tapRule(2)
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        serverState.lives = 0
        reload()
        tapRule(2)
        tapPopup(R.id.tvEnergyTake)
        assertEquals("免费领能量成功", toast())
        assertEquals(5, serverState.lives)
        serverState.lives = 0; serverState.videoDayNum = 0
        reload()
        tapRule(2)
        assertEquals("可领取的体力值已领取完毕！", toast())
    }
}
