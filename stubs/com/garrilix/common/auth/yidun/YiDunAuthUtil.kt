// Stand-in for the NetEase YiDun one-tap phone login SDK: the phone number is the SIM's own (read
// through TelephonyManager); the token carries it (Base64) and the access code is its SHA-256
// (16 hex digits), which the server checks. No number gives empty strings, the SDK's failure.
package com.garrilix.common.auth.yidun

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64
import java.security.MessageDigest

class YiDunAuthUtil private constructor() {
    private var context: Context? = null

    /** Sets the SDK up; onFail runs when no number can be fetched in advance. */
    fun initYiDun(activity: Activity, onFail: () -> Unit) {
        context = activity.applicationContext
        if (phoneNumber().isEmpty()) onFail()
    }

    fun initAuth(activity: Activity, onFail: () -> Unit) = initYiDun(activity, onFail)

    /** Hands back the token and access code of the one-tap login, or two empty strings. */
    fun authenticate(callback: (accessToken: String, accessCode: String) -> Unit) {
        val phone = phoneNumber()
        if (phone.isEmpty()) callback("", "") else callback(tokenOf(phone), accessCodeOf(phone))
    }

    fun getPhoneToken(callback: (token: String, accessCode: String) -> Unit) = authenticate(callback)

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun phoneNumber(): String = try {
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number ?: ""
    } catch (e: SecurityException) {
        ""
    }

    companion object {
        val instance by lazy { YiDunAuthUtil() }
        @JvmName("instanceOf") fun getInstance() = instance

        fun tokenOf(phone: String): String = Base64.encodeToString(phone.toByteArray(), Base64.NO_WRAP)

        fun accessCodeOf(phone: String): String = MessageDigest.getInstance("SHA-256")
            .digest(phone.toByteArray()).joinToString("") { "%02x".format(it) }.take(16)
    }
}
