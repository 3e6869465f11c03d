package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ClickUtils {
    /** True when this click comes at least [intervalMs] after the last allowed one for [key]. */
    @JvmStatic
    fun isFastClick(key: String, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val lastClicks = AppConfig.instance.lastClicks
        val last = lastClicks[key]
        if (last != null && now - last < intervalMs) return false
        lastClicks[key] = now
        return true
    }

    /** True unless another click was allowed in the last 500 ms. */
    @JvmStatic
    fun canClick(): Boolean = isFastClick("", 500)

    @JvmStatic
    fun checkClickAllowed(): Boolean = canClick()
}

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: AppConfig.appContext).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: AppConfig.appContext).resources.displayMetrics.heightPixels

    /** Dims (alpha below 1) or restores (1) the window. */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity?, alpha: Float) {
        val window = activity?.window ?: return
        window.attributes = window.attributes.apply { this.alpha = alpha }
    }
}

object AppVersionUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = AppConfig.appContext.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionCode
    }
}

object ToastUtils {
    @JvmStatic
    fun show(msg: CharSequence?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(AppConfig.appContext, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    /** A toast that shows [view], centred. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun showCustomView(context: Context, view: View) {
        Toast(context.applicationContext).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}

/**
 * Opens screens by path. Modules register their paths (an activity class or a launcher) at start;
 * an unknown path is logged and ignored.
 */
object RouteUtil {
    private val routes = HashMap<String, (Context) -> Unit>()

    @JvmStatic
    fun register(path: String, activity: Class<out Activity>) =
        register(path) { it.startActivity(Intent(it, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }

    @JvmStatic
    fun register(path: String, launcher: (Context) -> Unit) { routes[path] = launcher }

    /** True when a screen was opened. */
    @JvmStatic
    fun navigate(path: String): Boolean {
        val launcher = routes[path]
        if (launcher == null) {
            android.util.Log.w("RouteUtil", "no route $path")
            return false
        }
        launcher(AppConfig.appContext)
        return true
    }
}

/** Same as RouteUtil.navigate (kept for the answer module's callers). */
object RouterHelper {
    @JvmStatic
    fun navigate(path: String) = RouteUtil.navigate(path)
}
