package com.garrilix.common.utils

import android.content.Context

// Placeholder for fw's ScreenUtils (ui worktree only, replaced by fw's at merge).
object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
