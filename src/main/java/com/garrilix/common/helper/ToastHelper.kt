/*
 * Both methods pass the message straight to ToastUtils.show, so they behave the same.
 */
package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils

/** Same as ToastUtils (kept for the walk and answer modules' callers). */
object ToastHelper {
    @JvmStatic
    fun show(msg: CharSequence?) = ToastUtils.show(msg)

    @JvmStatic
    fun showToast(msg: CharSequence?) = ToastUtils.show(msg)
}
