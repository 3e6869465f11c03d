/*
 * Walks the random-withdrawal dialog flow of HomeRandomTxHelper against the local API server. Each
 * run opens the offer, clicks withdraw and then the action button, and collects the helper's
 * callback result: 2 here after a payout, 1 where the flow stops. serverBinds calls bindZfb first
 * so that the server's account is bound; without it the first run of aNullResultReports1 gives 1.
 * The helper is a singleton, so its permission launchers are registered on this test's activity
 * and unregistered after each test.
 */
package com.garrilix.walk

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.network.bindZfb
import com.garrilix.common.utils.RouteUtil
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.utils.ReminderHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.ApiServerRule

@RunWith(RobolectricTestRunner::class)
class HomeRandomTxHelperTest {
    @get:Rule val api = ApiServerRule()
    private val helper = HomeRandomTxHelper.getInstance()
    /**
     * Registration comes after create and before start, while the activity is still in its CREATED
     * state.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).create()
        .also { helper.registerPermissionLaunchers(it.get(), null) }.start().resume().get()
    private val results = mutableListOf<Int>()

    init {
        // Lets anything posted during the activity's setup run before a test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After fun tearDown() = helper.unregister()

    /**
     * The captcha flag follows from the captcha id: a null id means no captcha.
     */
    private fun task(id: Int = 7, bound: Boolean = true, phone: Boolean = false, captcha: String? = null, mode: String? = null) =
        MainHeaderTaskBean(id, "0.3", "random", bound, phone, captcha != null, captcha, mode)

    /**
     * The view must exist in the latest dialog, or the non-null assertion throws; the requests the
     * click sends are then settled.
     */
    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        api.settle()
    }

    private fun serverBinds() {
        ApiRepository.of(null).bindZfb("code") {}
        api.settle()
    }

    /** Opens the offer, takes the withdrawal and watches the reward ad. */
    private fun run(task: MainHeaderTaskBean) {
        helper.showRandomTxDialog(activity, null, task) { results += it }
        click(R.id.withdrawBtn)
        click(R.id.actionBtn)
        api.settle()
    }

    @Test
    fun randomWithdrawalPaysOutAndItsSuccessSetsTheReminder() {
        serverBinds()
        run(task())
        assertEquals(listOf(2), results)
        click(R.id.confirmBtn)
        assertTrue(ReminderHelper.isReminderOn(activity))
    }

    @Test
    fun unboundTaskBindsAlipayFirstOrStopsWhenTheBindingIsRefused() {
        run(task(bound = false))
        // On an unbound task the bind step appears; binding there lets the run go on to the
        // payout.
        click(R.id.bindBtn)
        assertEquals(listOf(2), results)

        run(task(id = 8, bound = false))
        // Closing the bind step instead reports 1.
        click(R.id.closeIv)
        assertEquals(listOf(2, 1), results)
    }

    @Test
    fun phoneVerificationGoesThroughYiDunAndTheServerOrOpensSmsAuth() {
        serverBinds()
        var smsAuth = 0
        // Counts launches of the SMS auth route instead of opening a screen.
        RouteUtil.register("/b_walk_feed/MessageAuthActivity") { smsAuth++ }
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        // With the phone permissions granted but no line number, the flow ends at SMS auth and the
        // callback never runs.
        run(task(phone = true))
        assertEquals(1, smsAuth)
        assertTrue(results.isEmpty())

        // With a line number set, the second run passes the phone check and pays out.
        shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("13800138000")
        run(task(id = 8, phone = true))
        assertEquals(listOf(2), results)
    }

    @Test
    fun captchaRunsOnTheFirstPassAndItsCloseStops() {
        serverBinds()
        // In the no-sense mode the captcha passes without a dialog and the run pays out.
        run(task(captcha = "cap1", mode = "MODE_INTELLIGENT_NO_SENSE"))
        assertEquals(listOf(2), results)

        run(task(id = 8, captcha = "cap1", mode = "MODE_CAPTCHA"))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        api.settle()
        assertEquals(listOf(2, 1), results)
    }

    /**
     * The expected results run 1, 2, 1: unbound gives 1, bound gives 2, and a second bound run
     * with the same task id 7 gives 1 again.
     */
    @Test
    fun aNullResultReports1() {
        run(task())
        assertEquals(listOf(1), results)
        serverBinds()
        run(task())
        assertEquals(listOf(1, 2), results)
        run(task())
        assertEquals(listOf(1, 2, 1), results)
    }
}
