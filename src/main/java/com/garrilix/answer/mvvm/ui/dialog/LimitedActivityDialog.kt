/*
 * A centre popup for the limited activity that routes its three buttons to one OnActionListener.
 * Rules and join leave the popup open. Close dismisses it first and then notifies the listener.
 * The views are looked up after super.onCreate, once the layout is in place.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** The limited activity: rules, join (the caller closes it once joined) and close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(context: Context, private val listener: OnActionListener) : CenterPopupView(context) {
    interface OnActionListener {
        fun onRulesClick()
        fun onJoinClick()
        fun onCloseClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        findViewById<android.view.View>(R.id.tvLimitedRules)?.setOnClickListener { listener.onRulesClick() }
        findViewById<android.view.View>(R.id.tvLimitedJoin)?.setOnClickListener { listener.onJoinClick() }
        findViewById<android.view.View>(R.id.tvLimitedClose)?.setOnClickListener {
            dismiss()
            listener.onCloseClick()
        }
    }
}
