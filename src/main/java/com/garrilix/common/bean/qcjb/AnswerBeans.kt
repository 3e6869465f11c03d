/*
 * Holders for the answer module's server answers; Gson reads each one into its nested Result
 * class. Every field is nullable with a null default, so a field the server leaves out stays null.
 * AnswerHomeViewModel treats a null or empty taskList as an empty list.
 */
package com.garrilix.common.bean.qcjb

/** The answer module's task list: tasks of one type with their state (0 to do, 1 claimable, 2 claimed). */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>? = null) {
        class TaskItemBean {
            var id: Int? = null
            var type: Int? = null
            var status: Int? = null
            var title: String? = null
            var red: String? = null
        }
    }
}

/** A claimed task reward. */
class GameTaskResultBean {
    class Result {
        var red: String? = null
    }
}

/** The wallet: balance, bindings, lives and the withdraw rules of the user's level. */
class AnswerWithdrawBean {
    class Result {
        /**
         * Field names match the server's JSON keys, which is how Gson finds them, so renaming a
         * field stops it from being filled.
         */
        var money: String? = null
        var bind_wx: Boolean? = null
        var bind_zfb: Boolean? = null
        var bmCgStatus: Int? = null
        var lives: Int? = null
        var video_day_num: Int? = null
        var ctivity_rules_link: String? = null
        var level_withdraw: Level_withdraw? = null

        class Level_withdraw {
            var title: String? = null
            var desc: String? = null
            var rule_list: MutableList<Rule_list>? = null
        }

        class Rule_list {
            var withdraw_id: Int? = null
            var money: String? = null
            var title: String? = null
            var withdraw_status: Int? = null
            var is_verify_phone: Int? = null
            var jlsp_num: Int? = null
            var is_verify_captcha: Boolean? = null
            var captcha_id: String? = null
            var verify_mode: String? = null
        }
    }
}

/** One withdraw phase's answer. */
class WithdrawResultBean {
    class Result {
        var money: String? = null
        var withdraw_tips_title: String? = null
        var withdraw_tips: String? = null
    }
}

/** Lives after a free-energy claim. */
class TakeLivesBean {
    class Result {
        var lives: Int? = null
    }
}
