// Stand-in for TitleBar (com.hjq.bar): a bar with a back button on the left and a centred title.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val leftView = TextView(context).apply { text = "<"; textSize = 20f; setPadding(40, 0, 40, 0); gravity = Gravity.CENTER }
    private val titleView = TextView(context).apply { textSize = 17f }
    private var listener: OnTitleBarListener? = null

    /**
     * XML attributes such as the title are not read here; com.hjq.bar's TitleBar applies them at
     * construction.
     */
    init {
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        leftView.setOnClickListener { listener?.onLeftClick(this) }
    }

    /** Sets the title. */
    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) = apply { this.listener = listener }
}

interface OnTitleBarListener {
    /** A tap on the left view. */
    fun onLeftClick(titleBar: TitleBar)
}
