// Stand-in for the ad SDK's reward / full-screen ad presenter: no ad network; showing an ad plays
// nothing and, on the main thread, reports it shown, rewarded and closed through the listener it is
// given. A bottom (feed) ad is a plain labelled view put into the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class BestInterFullRewardAdPresenter private constructor() {

    /** What the ad reports back; params are the ones given to show(). */
    interface RewardListener {
        fun onAdShow(params: Bundle) {}
        fun onReward(params: Bundle)
        fun onAdClose(params: Bundle) {}
    }

    fun show(activity: Activity, params: Bundle, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing || activity.isDestroyed) return@post
            listener.onAdShow(params)
            listener.onReward(params)
            listener.onAdClose(params)
        }
    }

    fun showAd(activity: Activity, params: Bundle, listener: RewardListener) = show(activity, params, listener)

    companion object {
        private val single by lazy { BestInterFullRewardAdPresenter() }

        @JvmStatic fun create(activity: Activity) = single
        @JvmStatic fun getInstance(activity: Activity) = single

        /** Fills container with the bottom ad of the given scene. */
        @JvmStatic fun showBottomAd(container: ViewGroup, scene: String) {
            container.removeAllViews()
            container.addView(TextView(container.context).apply {
                text = "广告 · $scene"
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                setBackgroundColor(Color.LTGRAY)
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
