/*
 * Gives Java code a static getter that returns the shared AppConfig instance as a Context.
 */
package com.garrilix.ddcd.player

import android.content.Context
import com.garrilix.common.app.AppConfig

/** The application context the list players are built on. */
object AppGlobals {
    @JvmStatic
    fun getAppConfig(): Context = AppConfig.instance
}
