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
    private lateinit var b: FragmentUserWalletBinding
    private lateinit var fragment: UserWalletFragment
    private val s get() = AnswerRoutes.state
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets every step of a chain run: timed steps, and the requests they send, until none is left. */
    private fun settle() {
        repeat(5) { api.settle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        api.settle()
    }

    private fun open() {
        val starter = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(UserWalletFragment(), starter)
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(starter).nextStartedActivity).setup().get()
        settle()
        fragment = host.supportFragmentManager.fragments.single() as UserWalletFragment
        b = DataBindingUtil.getBinding(fragment.requireView())!!
    }

    private fun reload() { fragment.retry(); settle() }

    private fun tapRule(i: Int) {
        b.rvWithdraw.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.stv_status_btn)!!.performClick()
        settle()
    }

    private fun popupText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()
    private fun tapPopup(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick(); settle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test fun walletShowsTheServerWalletAndHandsRoutesOn() {
        val routed = mutableListOf<String>()
        listOf("/b_walk_feed/NewWithDrawDataActivity", "/b_walk_feed/AtmWithDrawActivity").forEach { p -> RouteUtil.register(p) { routed += p } }
        open()
        assertEquals("1.20", b.tvMoney.text.toString())
        assertEquals("LV1 答题新秀", b.tvLevelTitle.text.toString())
        assertEquals(4, b.rvWithdraw.adapter!!.itemCount)
        assertEquals(View.GONE, b.tvNoData.visibility)
        b.tvWithdrawDetail.performClick(); settle()
        b.tvBtnWithdraw.performClick(); settle()
        assertEquals(listOf("/b_walk_feed/NewWithDrawDataActivity", "/b_walk_feed/AtmWithDrawActivity"), routed)
        b.ivBack.performClick()
        assertTrue(host.isFinishing)
    }

    @Test fun shortBalanceStopsAndANullPhaseOneSendsNothingMore() {
        s.money = "0.1".toBigDecimal()
        open()
        tapRule(0)
        assertEquals("账户余额不足\n无法提现", toast())
        s.money = "1.20".toBigDecimal(); s.bindWx = true; s.bindZfb = true
        reload()
        s.rules[0].status = 3
        tapRule(0)
        assertEquals(null, s.pending)
        assertEquals("1.20", s.money.toPlainString())
    }

    @Test fun alipayIsBoundBelowThirtyCentsThenTheWithdrawalIsPaid() {
        open()
        tapRule(0)
        assertEquals("绑定支付宝成功", toast())
        assertEquals(3, s.rules[0].status)
        assertEquals("1.00", s.money.toPlainString())
        assertEquals("提现成功", popupText(R.id.tvAccountTitle))
        assertEquals("已提现至支付宝，请注意查收", popupText(R.id.tvAccountDesc))
    }

    @Test fun weChatIsBoundFromThirtyCentsAndABoundWeChatIsPaidDirectly() {
        s.rules[1].apply { needPhone = false; ad = false; captcha = false }
        open()
        tapRule(1)
        assertEquals("绑定微信成功", toast())
        assertTrue(s.bindWx)
        assertEquals(3, s.rules[1].status)
        assertEquals("0.5元 · 微信", popupText(R.id.tvAccountMoney))
        s.rules[2].status = 2; s.money = "5".toBigDecimal()
        reload()
        tapRule(2)
        assertEquals("1元 · 微信", popupText(R.id.tvAccountMoney))
        assertEquals("已提现至微信，请注意查收", popupText(R.id.tvAccountDesc))
    }

    @Test fun phoneCheckThenRewardAdThenCaptchaThenPayout() {
        s.bindWx = true; s.bindZfb = true
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13800138000")
        open()
        tapRule(1)
        assertTrue(s.phoneVerified)
        assertTrue(s.captchaPassed)
        assertEquals(3, s.rules[1].status)
        assertEquals("0.5元 · 支付宝", popupText(R.id.tvAccountMoney))
    }

    @Test fun failedChecksStopTheWithdrawal() {
        s.bindWx = true; s.bindZfb = true
        open()
        // No phone number: SMS auth instead of the server check, and nothing is sent.
        tapRule(1)
        assertEquals(false, s.phoneVerified)
        assertEquals(null, s.pending)
        // A captcha the server did not issue is refused; the server's text shows and nothing is paid.
        s.rules[1].apply { needPhone = false; ad = false }
        reload()
        s.rules[1].captchaId = "reissued"
        tapRule(1)
        assertEquals("验证失败，请重试", toast())
        assertEquals(2, s.rules[1].status)
    }

    @Test fun aRuleToAnswerOpensTheNextStep() {
        s.bmCgStatus = 1
        open()
        tapRule(2)
        tapPopup(R.id.tvLimitedRules)
        val web = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("${api.baseUrl.trimEnd('/')}/page/answer-rules", web.getStringExtra("web_url"))
        tapPopup(R.id.tvLimitedJoin)
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        s.bmCgStatus = 0
        reload()
        tapRule(2)
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        s.lives = 0
        reload()
        tapRule(2)
        tapPopup(R.id.tvEnergyTake)
        assertEquals("免费领能量成功", toast())
        assertEquals(5, s.lives)
        s.lives = 0; s.videoDayNum = 0
        reload()
        tapRule(2)
        assertEquals("可领取的体力值已领取完毕！", toast())
    }
}
