/*
 * Ties a reward ad to the screen that asked for it. Callers configure a RewardAdRequest with
 * setParams and setCallback, and build packs its fields into a Bundle. AdCallback, acting as the
 * presenter's RewardListener, ignores the reward Bundle and calls onRewarded.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.UserWalletWithdrawEvent
import org.greenrobot.eventbus.EventBus

/** One reward ad's request: the asking screen's code, where it was started from, and what runs on reward. */
class RewardAdRequest(val activity: Activity, val code: Int) {
    var position: EventPosition? = null
        private set
    private var scene = ""
    private var extra = ""
    private var callback: (() -> Unit)? = null

    fun setParams(position: EventPosition, scene: String, extra: String) = apply {
        this.position = position
        this.scene = scene
        this.extra = extra
    }

    /** Runs on reward; without one the reward is posted as a UserWalletWithdrawEvent for the position. */
    fun setCallback(callback: (() -> Unit)?) = apply { this.callback = callback }

    /**
     * position goes in by name, so an unset position stores null; scene and extra default to empty
     * strings.
     */
    fun build(): Bundle = bundleOf("code" to code, "position" to position?.name, "scene" to scene, "extra" to extra)

    fun onRewarded() {
        // invoke() returns Unit, which is non-null, so the event is posted only when no callback
        // was set.
        callback?.invoke() ?: EventBus.getDefault().post(UserWalletWithdrawEvent(position))
    }
}

/** Passes the ad's reward on to the request it was shown for. */
class AdCallback(private val request: RewardAdRequest) : BestInterFullRewardAdPresenter.RewardListener {
    override fun onReward(params: Bundle) = request.onRewarded()
}
