/*
 * Bridges the ad presenter's reward call to AdRewardEventHelper and ignores the Bundle the
 * presenter passes.
 */
package unnamed

import android.os.Bundle
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/** The reward ad's listener: a payout goes to the helper that described the ad. */
class AdRewardCallback(private val helper: AdRewardEventHelper) : BestInterFullRewardAdPresenter.RewardListener {
    override fun onReward(params: Bundle) = helper.onRewarded()
}
