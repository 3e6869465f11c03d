// Stand-in for XPopup (com.lxj.xpopup.core): a popup view shown in a Dialog on its activity.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    /** Resumed from the first show on, so what the popup observes reaches it. */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    internal var builderMaxWidth = 0
    internal var dismissOnBack = true
    internal var dismissOnOutside = true
    protected open val contentGravity = Gravity.CENTER
    protected open val contentWidth = WRAP_CONTENT

    /** The dialog this popup is shown in (set on the first show); its window is what gets dimmed. */
    var dialog: Dialog? = null

    /** Holds the inflated layout; its width is capped at getMaxWidth() when that is above 0. */
    val popupContentView: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthSpec: Int, heightSpec: Int) {
            val max = getMaxWidth()
            val spec = if (max > 0 && MeasureSpec.getSize(widthSpec) > max)
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else widthSpec
            super.onMeasure(spec, heightSpec)
        }
    }
    lateinit var popupImplView: View

    open fun getImplLayoutId(): Int = 0
    open fun getMaxWidth(): Int = builderMaxWidth
    open fun getPopupWidth(): Int = 0
    open fun getPopupHeight(): Int = 0

    protected open fun createImplView(): View =
        LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentView, false)

    /** Runs once, after the layout is inflated into popupImplView. */
    protected open fun onCreate() {}
    /** Runs on every show, after onCreate() and before the dialog appears. */
    protected open fun beforeShow() {}
    /** Runs when the shown popup is closed. */
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}

    open fun show(): BasePopupView {
        if (dialog?.isShowing == true) return this
        if (dialog == null) {
            dialog = Dialog(context).apply {
                setContentView(this@BasePopupView)
                // The window stays fully transparent, so nothing is dimmed behind the popup;
                // XPopup shades the background behind its popups by default.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(MATCH_PARENT, MATCH_PARENT)
                setCancelable(dismissOnBack)
                setOnCancelListener { closed() }
            }
            popupImplView = createImplView()
            popupContentView.addView(popupImplView)
            popupContentView.isClickable = true
            val w = getPopupWidth().takeIf { it > 0 } ?: contentWidth
            val h = getPopupHeight().takeIf { it > 0 } ?: WRAP_CONTENT
            addView(popupContentView, LayoutParams(w, h, contentGravity))
            setOnClickListener { if (dismissOnOutside) dismiss() }
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            onCreate()
        }
        beforeShow()
        dialog!!.show()
        return this
    }

    /** Closes the dialog if it is showing, then calls onDismiss() and onDestroy(). */
    open fun dismiss() {
        val dialog = this.dialog ?: return
        if (!dialog.isShowing) return
        // The popup closes at once; XPopup plays a dismiss animation before it calls onDismiss().
        dialog.dismiss()
        closed()
    }

    private fun closed() {
        onDismiss()
        // onDestroy() runs on every close, even though the popup can be shown again; XPopup calls
        // it only when the popup is destroyed.
        onDestroy()
    }
}

open class CenterPopupView(context: Context) : BasePopupView(context)

open class BottomPopupView(context: Context) : BasePopupView(context) {
    override val contentGravity = Gravity.BOTTOM
    override val contentWidth = MATCH_PARENT
}
