/*
 * A preference store that keeps every value as a string and offers typed getters over the
 * app_config file. It opens that file through the common module's application context on every
 * access.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store (SharedPreferences). Values are kept as strings, so a value stored by
 * one call (or by the server's config) reads back through any of the typed getters.
 */
object AppConfig {
    private val prefs: SharedPreferences
        get() = com.garrilix.common.app.AppConfig.appContext
            .getSharedPreferences("app_config", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = prefs.getString(key, null) ?: default

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = prefs.getString(key, null)?.toIntOrNull() ?: default

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean =
        prefs.getString(key, null)?.let { it == "true" || it == "1" } ?: default

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

    /** A page address from the server's config, stored under its name; "" when there is none. */
    @JvmStatic
    fun getUrl(key: String): String = getString(key)
}
