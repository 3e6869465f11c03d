/*
 * Shared static helpers for null-tolerant logging, dp to pixel conversion at the system display
 * density, Glide image loading and status bar layout, plus singletons for user preferences and
 * event tracking. SizeUtils, Int.dp, the status bar aliases, ViewPaddingHelper and EventTracker
 * only forward to another helper, so a change to the target changes them too. The status bar parts
 * work as a pair: translucentStatusBar lets the layout draw under the bar, and getStatusBarHeight
 * gives the height that TranslucentLayoutHelper reserves for it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object LogUtils {
    @JvmStatic
    fun d(tag: String?, msg: String?) { Log.d(tag, msg ?: "") }

    @JvmStatic
    fun e(tag: String?, msg: String?) { Log.e(tag, msg ?: "") }
}

object DensityUtils {
    /**
     * Uses the system display density, not a Context's, and adds 0.5 before truncating, which
     * rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 is 28
     * px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())
}

/** Same as DensityUtils.dp2px (kept for the walk module's callers). */
object SizeUtils {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp2px(dp)
}

/** Same as DensityUtils.dp2px. */
val Int.dp: Int get() = DensityUtils.dp2px(this)

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

object ResourceUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = com.garrilix.common.app.AppConfig.appContext.getString(id)
}

object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The app's name and version, as the about page shows them. */
    @JvmStatic
    fun getAppInfo(context: Context?): String {
        // A null context yields an empty string; otherwise the label and version read like "MyApp
        // v1.2.0".
        context ?: return ""
        return "${context.applicationInfo.loadLabel(context.packageManager)} v${getVersionName(context)}"
    }
}

/** The signed-in user's data, kept in its own preferences file. */
class UserDataManager private constructor() {
    /**
     * The companion is a SingletonHolder over the private constructor, so the one instance is
     * reached through it, as Tracker.getInstance() is reached below.
     */
    companion object : SingletonHolder<UserDataManager>(::UserDataManager)

    /**
     * clear() drops every key of "user_data"; apply() updates memory at once and writes to disk in
     * the background.
     */
    fun clearUserData() {
        com.garrilix.common.app.AppConfig.appContext
            .getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().clear().apply()
    }
}

object ImageLoader {
    @JvmStatic
    fun loadResId(context: Context, @DrawableRes resId: Int, view: ImageView) {
        Glide.with(context).load(resId).into(view)
    }

    @JvmStatic
    fun loadUrl(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /** radius in dp */
    @JvmStatic
    fun loadRoundedUrl(context: Context, url: String?, view: ImageView, radius: Int) {
        // Glide applies the transforms in order, so the corners are rounded on the already cropped
        // image; a radius of 8 dp at density 3 becomes 24 px.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(radius))).into(view)
    }

    /** A round image, such as an avatar. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).circleCrop().into(view)
    }
}

object StatusBarHelper {
    /** Draws the layout under a transparent status bar. */
    @JvmStatic
    fun translucentStatusBar(activity: android.app.Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        // The OR keeps flags set elsewhere. LAYOUT_FULLSCREEN puts the content under the status
        // bar, and LAYOUT_STABLE keeps its insets steady.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setImmersive(activity: android.app.Activity?) = translucentStatusBar(activity)

    @JvmStatic
    fun setTransparent(activity: android.app.Activity?) = translucentStatusBar(activity)

    @JvmStatic
    fun initStatusBar(activity: android.app.Activity?) = translucentStatusBar(activity)

    /** Dark status bar icons, for a light background. */
    @JvmStatic
    fun setLightMode(activity: android.app.Activity?) {
        val decor = activity?.window?.decorView ?: return
        // The light flag exists from API 23, so older devices are left unchanged; nothing here
        // ever clears the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: return 0).resources
        // An id of 0 means the framework has no such dimension, and the height is then reported as
        // 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

/** Sizes the placeholder that stands where the status bar is drawn over the layout. */
object TranslucentLayoutHelper {
    /** The view becomes as tall as the status bar. */
    @JvmStatic
    fun apply(view: View, statusBarHeight: Int) {
        // A view with no layout params is left alone; reassigning them makes the new height take
        // effect.
        val lp = view.layoutParams ?: return
        lp.height = statusBarHeight
        view.layoutParams = lp
    }

    /** The view's content moves below the status bar. */
    @JvmStatic
    fun setPaddingTop(view: View, statusBarHeight: Int) =
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
}

/** Same as TranslucentLayoutHelper.setPaddingTop (kept for the answer module's callers). */
object ViewPaddingHelper {
    @JvmStatic
    fun setPaddingTop(view: View, statusBarHeight: Int) = TranslucentLayoutHelper.setPaddingTop(view, statusBarHeight)
}

/** Records the app's tracking events (kept in memory and logged; no analytics service here). */
class Tracker private constructor() {
    companion object : SingletonHolder<Tracker>(::Tracker)

    /**
     * track adds entries under this list's own lock, each as "page/event": track("Home", "open")
     * stores "Home/open".
     */
    val events = mutableListOf<String>()

    fun track(page: String, event: String) {
        synchronized(events) { events.add("$page/$event") }
        Log.i("Tracker", "$page/$event")
    }
}

/** Same as Tracker (kept for the walk module's callers). */
class EventTracker private constructor() {
    companion object : SingletonHolder<EventTracker>(::EventTracker)

    /**
     * The page is the context's simple class name, or empty for a null context: MainActivity with
     * event "x" records "MainActivity/x".
     */
    fun trackEvent(context: Context?, event: String) = Tracker.getInstance().track(context?.javaClass?.simpleName ?: "", event)
}
