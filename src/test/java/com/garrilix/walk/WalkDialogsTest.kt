/*
 * Shows the sign-in and withdrawal-success popups through XPopup on a Robolectric activity. It
 * checks their layout, button icons, reminder switch, alarm and tracking events, and the
 * callbacks, whose values are collected in got. The week helper builds a seven-entry
 * SignInDataHomeBean, and showing goes through show, which returns the popup so the tests can
 * reach its views. The success tests also cover AD_DISABLED, which must leave the ad container
 * empty, and a reminder that is already on, which changes the submit text.
 */
package com.garrilix.walk

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.utils.ReminderHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Tracker

@RunWith(RobolectricTestRunner::class)
class WalkDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val got = mutableListOf<Any>()

    private fun show(popup: BasePopupView) = popup.also { XPopup.Builder(activity).asCustom(it).show() }
    private fun <T : View> BasePopupView.view(id: Int): T = popupImplView.findViewById(id)!!
    /**
     * Reads the resource id the image's drawable was created from, through Robolectric's shadow.
     */
    private fun iconOf(image: ImageView) = shadowOf(image.drawable).createdFromResId
    /**
     * Entry i gets arguments i, i * 100, whether i is today, and jlsp for today only: week(3, 1)
     * gives DailyGold(3, 300, true, 1), the others jlsp 0; today 0 marks none.
     */
    private fun week(today: Int, jlsp: Int) = SignInDataHomeBean((1..7).map { DailyGold(it, it * 100, it == today, if (it == today) jlsp else 0) })
    private fun signIn(data: SignInDataHomeBean) = show(KNewSignInTaskDialog(activity, data, { got += it }, { got += "closed" }))

    @Test
    fun signInShowsTheWeekAndSignsTodayWithTheReminderSwitch() {
        val data = week(today = 3, jlsp = 1)
        val dialog = signIn(data)
        val rv = dialog.view<RecyclerView>(R.id.signInRv)
        assertEquals(4, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(7, rv.adapter!!.itemCount)
        // Seven items in a grid of four spans; only the seventh item has view type 1.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 1), (0..6).map { rv.adapter!!.getItemViewType(it) })
        // After showing, every entry's today field holds 3, the day passed as today.
        assertTrue(data.daily_gold.all { it.today == 3 })
        // Today's nonzero jlsp makes the sign-in button show the ad icon.
        assertEquals(R.mipmap.sign_in_dialog_pic_btn_ad, iconOf(dialog.view(R.id.signInBtn)))

        val switch = dialog.view<SmallTrackSwitch>(R.id.reminder_sign_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(ReminderHelper.isReminderOn(activity) && switch.isChecked)
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Turning the switch on schedules exactly one alarm, repeating once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.scheduledAlarms.single().interval)

        dialog.view<View>(R.id.signInBtn).performClick()
        // Signing in hands back today's entry (index 2, day 3), sends both tracking events and
        // dismisses the popup.
        assertEquals(listOf<Any>(data.daily_gold[2]), got)
        assertTrue(Tracker.getInstance().events.any { it.endsWith("/homepage_sign_click") })
        assertTrue(Tracker.getInstance().events.any { it.endsWith("/homepg_signbegin_click") })
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test
    fun signInWithoutTodayShowsThePlainButtonThatDoesNothingAndCloseCallsBack() {
        val dialog = signIn(week(today = 0, jlsp = 0))
        // With no today entry the plain icon shows and the button does nothing.
        assertEquals(R.mipmap.sign_in_dialog_pic_btn, iconOf(dialog.view(R.id.signInBtn)))
        dialog.view<View>(R.id.signInBtn).performClick()
        assertTrue(got.isEmpty() && dialog.dialog!!.isShowing)
        dialog.view<View>(R.id.closeIv).performClick()
        assertEquals(listOf<Any>("closed"), got)
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test
    fun txSuccessFirstSubmitSetsTheReminderThenReportsZero() {
        // Type 2 gives the zfb icon, and the true flag offers the reminder on the submit button.
        val dialog = show(KNewTxSuccessDialog(activity, WithdrawResult("0.3", 2, true)) { got += it })
        assertEquals(R.mipmap.tx_icon_zfb_blue, iconOf(dialog.view(R.id.topIv)))
        assertEquals("+0.3", dialog.view<TextView>(R.id.moneyTv).text.toString())
        assertEquals(1, dialog.view<android.widget.FrameLayout>(R.id.adContainerFly).childCount)
        val submit = dialog.view<TextView>(R.id.submitBtnTv)
        assertEquals("提醒我明日签到", submit.text.toString())
        // The first submit turns the reminder on and keeps the popup open with the continue text;
        // the second reports 0 and closes it.
        submit.performClick()
        assertTrue(ReminderHelper.isReminderOn(activity) && dialog.dialog!!.isShowing)
        assertEquals("继续赚钱", submit.text.toString())
        submit.performClick()
        assertEquals(listOf<Any>(0), got)
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test
    fun txSuccessWithTheReminderOnOrNoCalendarOfferAndAdsOff() {
        unnamed.AppConfig.putString("AD_DISABLED", "1")
        // Type 1 gives the wechat icon; with the false flag the submit button shows the continue
        // text and its click leaves the reminder off.
        val dialog = show(KNewTxSuccessDialog(activity, WithdrawResult("1", 1, false)) { got += it })
        assertEquals(R.mipmap.dialog_icon_wechat_top, iconOf(dialog.view(R.id.topIv)))
        assertEquals(0, dialog.view<android.widget.FrameLayout>(R.id.adContainerFly).childCount)
        dialog.view<TextView>(R.id.submitBtnTv).apply { assertEquals("继续赚钱", text.toString()) }.performClick()
        assertFalse(ReminderHelper.isReminderOn(activity))
        ReminderHelper().setReminder(39321, activity, null, true)
        // With the reminder already on, even a result with the true flag shows the continue text.
        val again = show(KNewTxSuccessDialog(activity, WithdrawResult("1", 2, true)) { got += it })
        assertEquals("继续赚钱", again.view<TextView>(R.id.submitBtnTv).text.toString())
        again.view<View>(R.id.close_btn).performClick()
        // Both the submit and the close button report 0.
        assertEquals(listOf<Any>(0, 0), got)
    }
}
