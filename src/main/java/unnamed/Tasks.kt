/*
 * Posts DelayedTask runnables to one main-looper Handler, created on first use, so each task runs
 * on the main thread after delayMillis.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** A task for TaskScheduler. */
abstract class DelayedTask : Runnable

/** Runs tasks on the main thread after a delay. */
object TaskScheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun schedule(task: DelayedTask, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
