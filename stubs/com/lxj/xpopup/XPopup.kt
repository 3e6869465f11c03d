// Stand-in for XPopup (com.lxj.xpopup): the builder the app opens popups with, and its confirm popup.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class XPopup {
    class Builder(private val ctx: Context?) {
        private var dismissOnBack = true
        private var dismissOnOutside = true
        private var maxWidth = 0

        /** Whether the back key closes the popup. */
        fun dismissOnBackPressed(enabled: Boolean) = apply { dismissOnBack = enabled }

        /** Whether a tap outside the content closes the popup. */
        fun dismissOnTouchOutside(enabled: Boolean) = apply { dismissOnOutside = enabled }

        /** The popup's maximum width in px. */
        fun maxWidth(width: Int) = apply { maxWidth = width }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.builderMaxWidth = maxWidth
            it.dismissOnBack = dismissOnBack
            it.dismissOnOutside = dismissOnOutside
        }

        /**
         * A confirm popup on layoutId (0: a plain default one). The layout's views with ids tv_title,
         * tv_content, tv_cancel and tv_confirm get the non-empty texts; cancel runs onCancel, confirm
         * runs onConfirm, and both then dismiss. hideCancel hides tv_cancel.
         */
        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?,
            confirmText: CharSequence?, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?,
            hideCancel: Boolean, layoutId: Int
        ): BasePopupView = asCustom(object : CenterPopupView(ctx!!) {
            override fun getImplLayoutId() = layoutId

            override fun createImplView(): View = if (layoutId != 0) super.createImplView()
            else LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(48, 48, 48, 48)
                for (name in PARTS) addView(TextView(context).apply { tag = name; setPadding(0, 16, 0, 16) })
                part("tv_cancel")?.setText(android.R.string.cancel)
                part("tv_confirm")?.setText(android.R.string.ok)
            }

            private fun View.part(name: String): TextView? {
                val id = resources.getIdentifier(name, "id", context.packageName)
                return (if (id != 0) findViewById<View>(id) else null) as? TextView ?: findViewWithTag(name)
            }

            override fun onCreate() {
                super.onCreate()
                // An empty title or content leaves the layout's own text as it is; XPopup's
                // ConfirmPopupView hides an empty title.
                PARTS.zip(listOf(title, content, cancelText, confirmText)).forEach { (name, text) ->
                    if (!text.isNullOrEmpty()) popupImplView.part(name)?.text = text
                }
                if (hideCancel) popupImplView.part("tv_cancel")?.visibility = View.GONE
                popupImplView.part("tv_cancel")?.setOnClickListener { onCancel?.invoke(); dismiss() }
                popupImplView.part("tv_confirm")?.setOnClickListener { onConfirm?.invoke(); dismiss() }
            }
        })
    }

    private companion object {
        val PARTS = listOf("tv_title", "tv_content", "tv_cancel", "tv_confirm")
    }
}
