/*
 * The app's Application subclass, reachable everywhere through the companion's instance and
 * appContext. onCreate must set instance first, because ApiRepository.loadConfig and baseUrl read
 * AppConfig.instance and appContext, and reading the lateinit property before it is set throws. It
 * then registers AppManager to track activities and starts the config fetch.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.garrilix.common.network.ApiRepository

/** The Application: holds the app-wide state and starts the config fetch. */
class AppConfig : Application() {
    /** True while a captcha is showing. */
    var isCaptchaLoading = false

    /** The reward ad's state: 0 when none is pending. */
    var rewardAdStatus = 0

    /** Set once the server's config values are stored (ApiRepository.loadConfig). */
    @Volatile
    var configLoaded = false
    /**
     * True while the config request is out, so a second loadConfig call returns instead of sending
     * another.
     */
    var configLoading = false

    /** ClickUtils' last allowed click time per key, for this app start. */
    val lastClicks = HashMap<String, Long>()

    /**
     * Reads the debuggable flag from the installed app's ApplicationInfo rather than a build
     * constant.
     */
    val isDebug: Boolean get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Ads are off when the server's config says so (AD_DISABLED = 1). */
    fun isAdDisabled(): Boolean = unnamed.AppConfig.getInt("AD_DISABLED", 0) == 1

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
        // Modules register their routes here: RouteUtil.register(path, ActivityClass::class.java).
        ApiRepository.loadConfig()
    }

    companion object {
        const val GAME_TASK_PAGE = "game_task_page"

        @JvmStatic
        lateinit var instance: AppConfig
            private set

        @JvmStatic
        val appContext: Context get() = instance.applicationContext

        /** Set before the app hands the user to another app (pay, sign-in), so its return is known. */
        @JvmStatic
        var isThirdPartyJump = false

        fun isDebug() = instance.isDebug
    }
}
