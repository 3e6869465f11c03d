/*
 * A JUnit rule that starts a fresh ApiServer for each test and points the api.base.url system
 * property at it. Before the test it waits out requests left over from earlier and resets
 * ApiRepository's in-flight counter. Afterwards it unregisters every EventBus subscriber and stops
 * the server. Tests call settle after each request, since callbacks are delivered on the main
 * looper and only idling it lets the counter drop.
 */
package testsupport

import android.os.Looper
import apiserver.ApiServer
import com.garrilix.common.network.ApiRepository
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the API server stand-in on a free loopback port for each test; api.base.url points at it. */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer
    lateinit var baseUrl: String

    override fun before() {
        // The app's start-up request (sent before this rule) calls back first, so it can't make the
        // count negative later; a request of an earlier test's app, never delivered, must not count.
        val end = System.currentTimeMillis() + 2_000
        // The wait is capped at 2 s; the counter is then forced to 0 whatever remains.
        while (ApiRepository.inFlight.get() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // From here settle counts only this test's requests.
        ApiRepository.inFlight.set(0)
        server = ApiServer()
        baseUrl = server.start(0)
        System.setProperty("api.base.url", baseUrl)
    }

    override fun after() {
        // Robolectric never destroys a test's activities, so their screens stay subscribed to
        // EventBus: drop them, so that a later test's events reach that test's screens only.
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.toList().forEach { bus.unregister(it) }
        server.stop()
        System.clearProperty("api.base.url")
    }

    /** Runs the main looper until every ApiRepository request has called back (at most 10 s). */
    fun settle() {
        val end = System.currentTimeMillis() + 10_000
        // Idles before checking, so callbacks already queued count; the 5 ms sleep gives the
        // network threads time to post theirs.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (ApiRepository.inFlight.get() == 0) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        error("API requests still pending")
    }
}
