/*
 * Fills each task row from its bean: the title, the reward (a null red shows as 0), and the
 * button's label and opacity from status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** Task rows: title, reward and a button whose text follows the status (0 to do, 1 claim, 2 done). */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title)
            .setText(R.id.tv_task_red, "+${item.red ?: "0"}元")
            .setText(R.id.stv_btn, when (item.status) { 0 -> "去完成"; 1 -> "领取"; else -> "已领取" })
        // Dimming checks for exactly 2, so a status outside 0 to 2 gets the last label but stays
        // at full opacity.
        holder.getView<android.view.View>(R.id.stv_btn).alpha = if (item.status == 2) 0.5f else 1f
    }
}
