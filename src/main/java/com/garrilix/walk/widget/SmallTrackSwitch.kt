/*
 * A SwitchCompat whose minimum track width is set in code, so it applies wherever the view is
 * inflated.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch with a short track (36dp), for compact rows. */
class SmallTrackSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {
    init {
        // 36dp in pixels: at density 3 that is 108.
        switchMinWidth = (36 * resources.displayMetrics.density).toInt()
    }
}
