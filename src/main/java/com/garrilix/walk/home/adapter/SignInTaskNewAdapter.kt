/*
 * Binds a list of DailyGold days to cells. Each cell's text and state come only from comparing
 * that entry's day with its today. setData refills the list in place and redraws every cell.
 */
package com.garrilix.walk.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/**
 * The sign-in week: one cell a day (item type 1, the last day, has its own layout) showing the day
 * and its gold; days before today read 已签, today is highlighted.
 */
class SignInTaskNewAdapter(private val context: Context, private val data: MutableList<DailyGold>) :
    RecyclerView.Adapter<SignInTaskNewAdapter.Holder>() {

    /**
     * The !! throws when the holder is made if a layout lacks dayTv or goldTv, so both layouts
     * must have them.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dayTv: TextView = view.findViewById(R.id.dayTv)!!
        val goldTv: TextView = view.findViewById(R.id.goldTv)!!
    }

    /**
     * data is the constructor's list, emptied and refilled, so the caller's list object changes
     * too.
     */
    fun setData(list: List<DailyGold>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The row's itemType picks the layout: 1 uses the last-day layout, and any other value uses
     * the normal one.
     */
    override fun getItemViewType(position: Int) = data[position].itemType

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(context)
        .inflate(if (viewType == 1) R.layout.item_sign_in_task_new_last else R.layout.item_sign_in_task_new, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // With today 3, days 1 and 2 read 已签, day 3 reads 今天 and day 5 reads 第5天.
        holder.dayTv.text = if (item.day < item.today) "已签" else if (item.day == item.today) "今天" else "第${item.day}天"
        holder.goldTv.text = "+${item.gold}"
        // selected marks today and activated marks past days, so each state can be styled
        // separately. Future days have neither.
        holder.itemView.isSelected = item.day == item.today
        holder.itemView.isActivated = item.day < item.today
    }
}
