package com.garrilix.common.event

/** Posted when a reward ad has paid out: type is the ad's scene, code the step that waits for it. */
data class ContinueEvent(val type: Int, val code: Int)
