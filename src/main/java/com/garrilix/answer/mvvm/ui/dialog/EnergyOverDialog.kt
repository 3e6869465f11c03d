/*
 * A centre popup from dialog_energy_over whose claim button calls onCallClick on each tap. It
 * never dismisses itself, so taps keep firing until the caller closes it.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** Lives are used up: offers the free energy; the caller closes it when the claim answers. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(context: Context, private val onCallClick: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        // With ?., a layout that lacks the button simply leaves no listener.
        findViewById<android.view.View>(R.id.tvEnergyTake)?.setOnClickListener { onCallClick() }
    }
}
