/*
 * Shows each withdraw dialog through XPopup on a Robolectric activity and checks what it displays
 * and which int it hands to its callback for each button. Every callback appends to got, so one
 * assertion on got checks the order and values of all reports in a test; a missing entry means a
 * button reported nothing. Each test also checks that the buttons dismiss the dialog.
 */
package com.common.withdraw

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.common.withdraw.dialog.WithdrawTipDialog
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

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * JUnit makes a new test instance for each test, so got and activity start fresh every time.
     */
    private val got = mutableListOf<Int>()

    private fun show(popup: BasePopupView) = XPopup.Builder(activity).asCustom(popup).show()
    private fun BasePopupView.view(id: Int): View = popupImplView.findViewById<View>(id)!!
    private fun BasePopupView.text(id: Int) = (view(id) as TextView).text.toString()
    private fun BasePopupView.click(id: Int) = view(id).performClick()
    /**
     * Robolectric records the resource id a drawable was created from, and the icons are compared
     * by that id.
     */
    private fun iconOf(v: View) = shadowOf((v as ImageView).drawable).createdFromResId

    @Test
    fun payBindConfirmReportsPayTypeAndCancelRunsCancelCallback() {
        val alipay = PayBindDialog(activity, 2, { got += it }).also { show(it) }
        assertEquals(R.mipmap.withdraw_zfb, iconOf(alipay.view(R.id.ivIcon)))
        assertTrue(alipay.text(R.id.tvTitle).startsWith("支付宝"))
        alipay.click(R.id.btnConfirm)
        // Confirm reports the pay type the dialog was made with.
        assertEquals(listOf(2), got)
        assertFalse(alipay.dialog!!.isShowing)

        var cancelled = false
        val wechat = PayBindDialog(activity, 1, { got += it }) { cancelled = true }.also { show(it) }
        assertEquals(R.mipmap.withdraw_wx, iconOf(wechat.view(R.id.ivIcon)))
        assertTrue(wechat.text(R.id.tvContent).contains("微信"))
        wechat.click(R.id.btnCancel)
        assertTrue(cancelled)
        // Cancel runs only the cancel callback: got still holds just the earlier 2.
        assertEquals(listOf(2), got)
        assertFalse(wechat.dialog!!.isShowing)
    }

    @Test
    fun selectPayTypeMovesTheCheckAndReportsTheChoiceOrZero() {
        val dialog = WithdrawSelectPayTypeDialog(activity, 0.3, { got += it }).also { show(it) }
        // With no choice made, alipayOption starts selected and its check is visible.
        assertTrue(dialog.view(R.id.alipayOption).isSelected)
        assertEquals(View.VISIBLE, dialog.view(R.id.alipayCheck).visibility)
        dialog.click(R.id.wechatOption)
        assertTrue(dialog.view(R.id.wechatOption).isSelected && !dialog.view(R.id.alipayOption).isSelected)
        assertEquals(View.VISIBLE, dialog.view(R.id.wechatCheck).visibility)
        assertEquals(View.GONE, dialog.view(R.id.alipayCheck).visibility)
        dialog.click(R.id.btnConfirm)
        assertFalse(dialog.dialog!!.isShowing)

        WithdrawSelectPayTypeDialog(activity, 0.3, { got += it }).also { show(it) }.click(R.id.btnConfirm)
        WithdrawSelectPayTypeDialog(activity, 0.3, { got += it }).also { show(it) }.click(R.id.btnCancel)
        // The list holds 1 from the dialog switched to wechatOption, 2 from the untouched default,
        // and 0 from cancel.
        assertEquals(listOf(1, 2, 0), got)
    }

    @Test
    fun successNewShowsTheTaskOnADimmedTallPopupAndReportsOneOrZero() {
        val dialog = WithdrawSuccessNewDialog(activity, 2, 0.3f, "<b>0.3元</b>", "msg", { got += it })
        show(dialog)
        assertEquals("+0.3", dialog.text(R.id.tvMoney))
        val icon = (dialog.view(R.id.tvPayType) as TextView).compoundDrawablesRelative[0]
        assertEquals(R.mipmap.icon_success_zfb, shadowOf(icon).createdFromResId)
        // The HTML argument shows rendered, with its tags gone, on a new line after the
        // description.
        assertTrue(dialog.text(R.id.tvDesc).endsWith("\n0.3元"))
        assertEquals("msg", dialog.text(R.id.tvMessage))
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // The popup content is made 100 px taller than the screen.
        assertEquals(screenHeight + 100, dialog.popupContentView.layoutParams.height)
        val window = dialog.dialog!!.window!!.attributes
        // The window dims what lies behind it at 0.7.
        assertEquals(0.7f, window.dimAmount)
        assertTrue(window.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        dialog.click(R.id.btnConfirm)
        assertFalse(dialog.dialog!!.isShowing)

        // Null HTML and a null message are accepted; confirm reported 1 above, and cancel reports
        // 0 here.
        WithdrawSuccessNewDialog(activity, 1, 1f, null, null, { got += it }).also { show(it) }.click(R.id.btnCancel)
        assertEquals(listOf(1, 0), got)
    }

    @Test
    fun tipShowsBalanceOrCountTextsAndBothButtonsReportZero() {
        // Types 0 and 1 pick different titles, and close and confirm both report 0.
        val balance = WithdrawTipDialog(activity, 0, { got += it }).also { show(it) }
        assertEquals("账户红包余额不足", balance.text(R.id.tvTitle))
        balance.click(R.id.btnClose)
        assertFalse(balance.dialog!!.isShowing)

        val count = WithdrawTipDialog(activity, 1, { got += it }).also { show(it) }
        assertEquals("可提现次数不足", count.text(R.id.tvTitle))
        count.click(R.id.btnConfirm)
        assertEquals(listOf(0, 0), got)
    }
}
