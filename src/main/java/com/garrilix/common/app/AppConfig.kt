package com.garrilix.common.app

import android.app.Application
import android.content.Context

// Placeholder for fw's AppConfig (ui worktree only, replaced by fw's at merge).
class AppConfig : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    companion object {
        lateinit var appContext: Context
    }
}
