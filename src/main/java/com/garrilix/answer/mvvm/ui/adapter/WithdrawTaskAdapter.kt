/*
 * Fills each rule row from its bean: the amount (a null money shows as 0), the rule title, and the
 * button label chosen by withdraw_status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** Withdraw rules: amount, condition and a button by withdraw_status (1 keep answering, 2 withdraw). */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // The when ends in else, so 3 gets its own label and any other value gets the fallback
        // label.
        holder.setText(R.id.tv_rule_money, "${item.money ?: "0"}元")
            .setText(R.id.tv_rule_title, item.title)
            .setText(R.id.stv_status_btn, when (item.withdraw_status) { 1 -> "去答题"; 2 -> "提现"; 3 -> "已提现"; else -> "未解锁" })
    }
}
