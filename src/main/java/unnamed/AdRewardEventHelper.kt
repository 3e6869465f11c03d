/*
 * Carries one reward ad's parameters, set by setParams and read back as a Bundle by build, and
 * delivers the payout once the ad reports a reward. setParams must come before build and before
 * the reward, since both read code.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.event.ContinueEvent
import org.greenrobot.eventbus.EventBus

/**
 * Describes one reward ad (its type, the step code waiting for it and two labels) and, once the ad
 * pays out, hands the reward to the callback or, with none, posts ContinueEvent(type, code).
 */
class AdRewardEventHelper(val activity: Activity, val type: Int) {
    private var code = 0
    private var scene = ""
    private var extra = ""
    private var callback: ((Int) -> Unit)? = null

    fun setParams(code: Int, scene: String, extra: String) {
        this.code = code
        this.scene = scene
        this.extra = extra
    }

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    fun build() = Bundle().apply {
        putInt("type", type)
        putInt("code", code)
        putString("scene", scene)
        putString("extra", extra)
    }

    fun onRewarded() {
        // When a callback is set, it receives the code and no event is posted. Only without a
        // callback does ContinueEvent go out on the default EventBus.
        callback?.invoke(code) ?: EventBus.getDefault().post(ContinueEvent(type, code))
    }
}
