// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a plain horizontal tab strip.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Holds the tab views; com.garrilix.mvvm.ext.initMagicIndicator fills it and ties it to a pager. */
class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * There is no setNavigator here; the library's indicator is a FrameLayout.
     */
    init { orientation = HORIZONTAL }
}
