// Stand-in for the app's API server, walk part: the random withdrawal (a check step "1", then the
// payout "2"), Alipay binding, the YiDun phone check and the captcha check, all computed from the
// state kept here in memory.
package server

import java.security.MessageDigest
import java.util.Base64

object WalkRoutes {
    /** Whether an Alipay account is bound, and its (stand-in) account id. */
    @Volatile var zfbAccount: String? = null
    @Volatile var phone: String? = null
    @Volatile var captchaFails = 0
    private val checked = mutableSetOf<String>()
    private val paid = mutableSetOf<String>()
    const val CAPTCHA_TRIES = 3

    class Reply(val ok: Boolean, val data: Any?, val message: String = "")

    @Synchronized fun reset() {
        zfbAccount = null; phone = null; captchaFails = 0; checked.clear(); paid.clear()
    }

    /** goods_type, money, withdraw_id, pay_type (2 Alipay), step ("1" check, "2" pay). */
    @Synchronized fun randomTx(p: Map<String, String>): Reply {
        val id = p["withdraw_id"].orEmpty()
        val money = p["money"]?.toDoubleOrNull() ?: 0.0
        val fail = when {
            id.isEmpty() || id == "null" -> "没有这个提现任务"
            money <= 0.0 -> "提现金额不对"
            id in paid -> "这笔已经提现过了"
            p["pay_type"] == "2" && zfbAccount == null -> "请先绑定支付宝"
            p["step"] == "2" && id !in checked -> "请先完成提现校验"
            else -> null
        }
        if (fail != null) return Reply(false, null, fail)
        if (p["step"] == "2") paid += id else checked += id
        return Reply(true, mapOf("money" to p["money"], "message" to if (id in paid) "提现成功" else "可以提现"))
    }

    /** auth_code from the Alipay authorisation. */
    @Synchronized fun bindZfb(p: Map<String, String>): Reply {
        val code = p["auth_code"].orEmpty()
        if (code.isEmpty()) return Reply(false, null, "授权失败")
        zfbAccount = "zfb_" + sha(code).take(8)
        return Reply(true, mapOf("bind_zfb" to true))
    }

    /** token (the phone number, Base64) and access_code (its SHA-256, 16 hex digits). */
    @Synchronized fun verifyPhone(p: Map<String, String>): Reply {
        val number = try { String(Base64.getDecoder().decode(p["token"].orEmpty())) } catch (e: IllegalArgumentException) { "" }
        val ok = number.matches(Regex("\\+?\\d{6,15}")) && sha(number).take(16) == p["access_code"]
        if (ok) phone = number
        return Reply(true, mapOf("result" to ok))
    }

    /** validate (captcha id and time, Base64) and captcha_id. */
    @Synchronized fun verifyCaptcha(p: Map<String, String>): Reply {
        val token = try { String(Base64.getDecoder().decode(p["validate"].orEmpty())) } catch (e: IllegalArgumentException) { "" }
        val id = p["captcha_id"].orEmpty()
        if (captchaFails < CAPTCHA_TRIES && id.isNotEmpty() && token.substringBeforeLast(':') == id) {
            captchaFails = 0
            return Reply(true, mapOf("result" to true))
        }
        // A failed check is an answer too: the client shows its text.
        return captchaFailed()
    }

    /** A failed captcha: one try fewer; with none left the captcha is closed for now. */
    @Synchronized fun resetVerify(): Reply = captchaFailed()

    private fun captchaFailed(): Reply {
        captchaFails++
        val out = captchaFails >= CAPTCHA_TRIES
        return Reply(true, mapOf("result" to false, "captcha_verify_out" to out,
            "captcha_verify_out_text" to if (out) "验证次数已用完，请稍后再试" else "验证失败，还可以再试${CAPTCHA_TRIES - captchaFails}次"))
    }

    private fun sha(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
