// Stand-in for the event tracking (analytics) SDK: events are logged and kept in memory, in order,
// as "page/event" (page is the package name when a context is given).
package unnamed

import android.content.Context
import android.util.Log

class EventTracker private constructor() {
    private val recorded = mutableListOf<String>()
    val events: List<String> get() = recorded.toList()

    fun trackEvent(context: Context, event: String) = track(context.packageName, event)

    fun track(page: String, event: String) {
        recorded += "$page/$event"
        Log.i("EventTracker", "$page/$event")
    }

    companion object {
        private val single by lazy { EventTracker() }
        @JvmStatic fun getInstance() = single
    }
}
