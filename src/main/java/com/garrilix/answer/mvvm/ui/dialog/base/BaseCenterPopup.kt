/*
 * An open base for the modules' centre popups that adds showAd. showAd is visible only to
 * subclasses, and when isShow is true it passes the container and the param's scene to
 * BestInterFullRewardAdPresenter.showBottomAd.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/** The modules' centre popup: an XPopup centre popup that can fill a container with a bottom ad. */
open class BaseCenterPopup(context: Context) : CenterPopupView(context) {

    /** Shows the bottom ad of param's scene in container, when param asks for it. */
    protected fun showAd(container: ViewGroup, param: BottomADParam) {
        if (param.isShow) BestInterFullRewardAdPresenter.showBottomAd(container, param.scene)
    }
}
