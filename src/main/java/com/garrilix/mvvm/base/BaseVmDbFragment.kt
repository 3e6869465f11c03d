/*
 * Narrows BaseDbFragment so that subclasses must name a layout, which always takes the
 * inflate-by-layout path. It also offers a popup builder bound to the host activity.
 */
package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A BaseDbFragment that names its layout. */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    abstract override fun layoutId(): Int

    /** A popup builder on this screen's activity. */
    fun popupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)
}
