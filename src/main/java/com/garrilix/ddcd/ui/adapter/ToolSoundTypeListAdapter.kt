/*
 * Binds sound list entries, showing the title and a pause or play icon chosen by the item's isPlay
 * flag. The play and set-ring buttons are registered as child click views, so the host receives
 * child click events for them.
 */
package com.garrilix.ddcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.ddcd.R
import unnamed.ImageLoader

class ToolSoundTypeListAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_sound_type_list) {
    init {
        addChildClickViewIds(R.id.ivPlay, R.id.ivSetRing)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, item.title)
        if (item.isPlay)
            ImageLoader.loadResId(context, R.drawable.ic_pause_sound, holder.getView(R.id.ivPlay))
        else
            ImageLoader.loadResId(context, R.drawable.ic_play_sound, holder.getView(R.id.ivPlay))
    }
}
