/*
 * Binds one row per About entry, setting the entry's text as the title and loading its image URL
 * into the setting icon through ImageLoader.
 */
package com.garrilix.ddcd.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.ddcd.R
import unnamed.ImageLoader

class ToolUserAdapter :
    BaseQuickAdapter<ToolWalkUserModel.Result.About, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.About) {
        holder.setText(R.id.tvUserTitle, item.text)
        ImageLoader.loadUrl(context,item.img,holder.getView(R.id.ivUserSetting))
    }
}
