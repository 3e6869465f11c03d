// Stand-in for the app's HTTP API server: the walk module's routes. The random withdrawal (a check,
// step "1", then the payout, step "2"), Alipay binding, the YiDun phone check and the captcha check,
// all computed from the state kept here; a refused call answers 404 (the client gets null).
package apiserver

import java.security.MessageDigest
import java.util.Base64

class WalkRoutes(private val server: ApiServer) {
    private var phone: String? = null
    private var captchaFails = 0
    private val checked = mutableSetOf<String>()
    private val paid = mutableSetOf<String>()

    /** The bound Alipay account, kept in the server's data ("zfb_account") for every module to read. */
    private var zfbAccount: String?
        get() = server.data.get("zfb_account")?.takeIf { !it.isJsonNull }?.asString
        set(v) = server.data.addProperty("zfb_account", v)

    fun install() {
        server.routes["POST /api/walk/random_tx"] = { randomTx(it.params) }
        server.routes["POST /api/walk/bind_zfb"] = { bindZfb(it.params["auth_code"].orEmpty()) }
        server.routes["POST /api/walk/verify_phone"] = { verifyPhone(it.params["token"].orEmpty(), it.params["access_code"]) }
        server.routes["POST /api/walk/verify_captcha"] = { verifyCaptcha(it.params["validate"].orEmpty(), it.params["captcha_id"].orEmpty()) }
        server.routes["POST /api/walk/reset_captcha"] = { captchaFailed() }
    }

    /** goods_type, money, withdraw_id, pay_type (2 Alipay), step. */
    private fun randomTx(p: Map<String, String>): Any? {
        val id = p["withdraw_id"].orEmpty()
        val refused = id.isEmpty() || id == "null" || (p["money"]?.toDoubleOrNull() ?: 0.0) <= 0.0 || id in paid ||
            (p["pay_type"] == "2" && zfbAccount == null) || (p["step"] == "2" && id !in checked)
        if (refused) return null
        if (p["step"] == "2") paid += id else checked += id
        return mapOf("money" to p["money"], "message" to if (id in paid) "提现成功" else "可以提现")
    }

    private fun bindZfb(authCode: String): Any? {
        if (authCode.isEmpty()) return null
        zfbAccount = "zfb_" + sha(authCode).take(8)
        return mapOf("bind_zfb" to true)
    }

    /** token: the phone number in Base64; access_code: its SHA-256, 16 hex digits. */
    private fun verifyPhone(token: String, accessCode: String?): Any {
        val number = try { String(Base64.getDecoder().decode(token)) } catch (e: IllegalArgumentException) { "" }
        val ok = number.matches(Regex("\\+?\\d{6,15}")) && sha(number).take(16) == accessCode
        if (ok) phone = number
        return mapOf("result" to ok)
    }

    /** validate: "captchaId:time" in Base64, from a passed captcha; 3 failures close the captcha. */
    private fun verifyCaptcha(validate: String, captchaId: String): Any {
        val token = try { String(Base64.getDecoder().decode(validate)) } catch (e: IllegalArgumentException) { "" }
        if (captchaFails >= TRIES || captchaId.isEmpty() || token.substringBeforeLast(':') != captchaId) return captchaFailed()
        captchaFails = 0
        return mapOf("result" to true)
    }

    private fun captchaFailed(): Any {
        captchaFails++
        val out = captchaFails >= TRIES
        return mapOf("result" to false, "captcha_verify_out" to out, "captcha_verify_out_text" to
            if (out) "验证次数已用完，请稍后再试" else "验证失败，还可以再试${TRIES - captchaFails}次")
    }

    private fun sha(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val TRIES = 3
    }
}
