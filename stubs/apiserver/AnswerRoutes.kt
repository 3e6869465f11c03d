// Stand-in for the app's HTTP API server: the answer module's routes (tasks, wallet, withdraw and its checks), kept in memory.
package apiserver

import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Base64

object AnswerRoutes {
    /** A withdraw rule; status 0 locked, 1 answer more, 2 withdrawable, 3 withdrawn. */
    class Rule(val id: Int, val money: String, val title: String, var status: Int, var needPhone: Boolean = false,
               var ad: Boolean = false, var captcha: Boolean = false, var verifyMode: String = "MODE_INTELLIGENT_NO_SENSE") {
        /** The captcha this rule asks for; only ids the server has issued pass. */
        var captchaId = "answer-captcha-$id"
    }

    /** A task of tab 1 or 2; status 0 to do, 1 claimable, 2 claimed. Type 8 (withdraw once) follows the withdrawals. */
    class Task(val id: Int, val tab: Int, val type: Int, val title: String, val red: String, var status: Int)

    class State {
        var money = BigDecimal("1.20")
        var bindWx = false
        var bindZfb = false
        var phoneVerified = false
        var captchaPassed = false
        var captchaFails = 0
        var bmCgStatus = 0
        var lives = 3
        var videoDayNum = 2
        var withdrawals = 0
        var pending: Int? = null
        val rules = mutableListOf(
            Rule(1, "0.2", "新人专享", 2),
            Rule(2, "0.5", "答对20题可提现", 2, needPhone = true, ad = true, captcha = true),
            Rule(3, "1", "答对50题可提现", 1),
            Rule(4, "5", "答对200题可提现", 0))
        val tasks = mutableListOf(
            Task(1, 1, 1, "每日签到", "0.05", 0),
            Task(2, 1, 2, "答对10题", "0.1", 1),
            Task(3, 1, 8, "完成一次提现", "0.2", 0),
            Task(4, 2, 4, "连对5题", "0.1", 1),
            Task(5, 2, 7, "闯过3关", "0.3", 0))
    }

    /** Seeded afresh by each server start. */
    var state = State()

    private fun ok() = mapOf("ok" to true)

    private fun taskStatus(t: Task) = if (t.type == 8 && t.status == 0 && state.withdrawals > 0) 1 else t.status

    private fun ruleJson(r: Rule) = mapOf(
        "withdraw_id" to r.id, "money" to r.money, "title" to r.title, "withdraw_status" to r.status,
        "is_verify_phone" to if (r.needPhone && !state.phoneVerified) 1 else 0, "jlsp_num" to if (r.ad) 1 else 0,
        "is_verify_captcha" to (r.captcha && !state.captchaPassed), "captcha_id" to r.captchaId,
        "verify_mode" to r.verifyMode)

    fun install(server: ApiServer) {
        state = State()
        val routes = server.routes
        server.data.getAsJsonObject("pages")?.addProperty("answer-rules",
            "<html><body><h3>限时活动规则</h3><p>活动期间闯关答题，答对即可提现。</p></body></html>")
        routes["GET /api/answer/tasks"] = { call ->
            val tab = call.params["type"]?.toIntOrNull()
            mapOf("taskList" to state.tasks.filter { it.tab == tab }.map {
                mapOf("id" to it.id, "type" to it.type, "status" to taskStatus(it), "title" to it.title, "red" to it.red)
            })
        }
        routes["POST /api/answer/task/claim"] = { call ->
            state.tasks.find { it.id == call.params["id"]?.toIntOrNull() && taskStatus(it) == 1 }?.let {
                it.status = 2
                state.money += BigDecimal(it.red)
                mapOf("red" to it.red)
            }
        }
        routes["GET /api/answer/wallet"] = {
            with(state) {
                mapOf("money" to money.toPlainString(), "bind_wx" to bindWx, "bind_zfb" to (bindZfb || server.data.get("zfb_account")?.isJsonNull == false), "bmCgStatus" to bmCgStatus,
                    "lives" to lives, "video_day_num" to videoDayNum, "ctivity_rules_link" to "{base}/page/answer-rules",
                    "level_withdraw" to mapOf("title" to "LV1 答题新秀", "desc" to "答对题目越多，可提现金额越高",
                        "rule_list" to rules.map { ruleJson(it) }))
            }
        }
        routes["POST /api/answer/withdraw"] = { call -> withdraw(call.params) }
        routes["POST /api/answer/wx/bind"] = { call -> if (call.params["code"].isNullOrEmpty()) null else ok().also { state.bindWx = true } }
        routes["POST /api/answer/phone/verify"] = { call ->
            val phone = runCatching { String(Base64.getDecoder().decode(call.params["token"] ?: "")) }.getOrDefault("")
            val code = MessageDigest.getInstance("SHA-256").digest(phone.toByteArray()).joinToString("") { "%02x".format(it) }.take(16)
            if (phone.isEmpty() || code != call.params["access_code"]) null else ok().also { state.phoneVerified = true }
        }
        routes["POST /api/answer/captcha/verify"] = { call ->
            val text = runCatching { String(Base64.getDecoder().decode(call.params["validate"] ?: "")) }.getOrDefault("")
            val id = call.params["captcha_id"]
            val passed = state.rules.any { it.captchaId == id } && text.startsWith("$id:")
            if (passed) state.captchaPassed = true
            mapOf("result" to passed)
        }
        routes["POST /api/answer/captcha/fail"] = {
            val out = ++state.captchaFails >= 3
            mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证失败次数过多，请明天再试" else "验证失败，请重试")
        }
        routes["POST /api/answer/energy/free"] = {
            if (state.videoDayNum <= 0) null else {
                state.videoDayNum--
                state.lives += 5
                mapOf("lives" to state.lives)
            }
        }
        routes["POST /api/answer/limited/join"] = {
            if (state.bmCgStatus == 1) state.bmCgStatus = 2
            if (state.bmCgStatus == 2) "1" else "0"
        }
    }

    /**
     * Phase 1 checks the rule (withdrawable, covered by the balance, phone verified when asked) and
     * holds it; phase 2 pays the held rule out (captcha passed when asked) and marks it withdrawn.
     */
    private fun withdraw(p: Map<String, String>): Any? = with(state) {
        val rule = rules.find { it.id == p["withdraw_id"]?.toIntOrNull() && it.status == 2 } ?: return null
        val amount = BigDecimal(rule.money)
        if (amount > money) return null
        when (p["phase"]) {
            "1" -> {
                if (rule.needPhone && !phoneVerified) return null
                pending = rule.id
                mapOf("money" to rule.money)
            }
            "2" -> {
                if (pending != rule.id || (rule.captcha && !captchaPassed)) return null
                pending = null
                money -= amount
                rule.status = 3
                withdrawals++
                val account = when (p["withdraw_type"]) { "1" -> "微信"; "2" -> "支付宝"; else -> "账户" }
                mapOf("money" to rule.money, "withdraw_tips_title" to "提现成功", "withdraw_tips" to "已提现至$account，请注意查收")
            }
            else -> null
        }
    }
}
