/*
 * Binds video type entries: the name, the store_num value with a w suffix appended as it is, and
 * the preview URL loaded through ImageLoader.loadRoundedUrl with a rounding argument of 24.
 */
package com.garrilix.ddcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.ddcd.R
import unnamed.ImageLoader

class ToolVideoTypeListAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvVideoTypeListTitle, item.nm)
        holder.setText(R.id.tvVideoTypeListLike, "${item.store_num}w")
        ImageLoader.loadRoundedUrl(
            context,
            item.pvurl,
            holder.getView(R.id.ivVideoTypeListPic),
            24
        )
    }
}
