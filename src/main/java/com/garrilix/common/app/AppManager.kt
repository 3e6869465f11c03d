/*
 * A single, lazily created lifecycle listener that records every activity from its creation until
 * its destruction, so finishAllActivities can close whatever is open. It only sees activities
 * created after AppConfig registers it in onCreate.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the open activities (registered by AppConfig) so they can all be closed at once. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun finishAllActivities() {
        // Iterates a copy, so changes to the list during the loop cannot break it. Activities
        // already finishing are skipped, and the list is emptied afterwards.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
    override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val manager by lazy { AppManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
