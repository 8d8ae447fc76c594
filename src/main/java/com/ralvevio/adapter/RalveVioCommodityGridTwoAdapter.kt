package com.ralvevio.adapter

import cn.rongcloud.im.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralvevio.bean.RalveVioItemBean

class RalveVioCommodityGridTwoAdapter(data: List<RalveVioItemBean>) : BaseQuickAdapter<RalveVioItemBean, BaseViewHolder>(R.layout.item_ralvevio_commodity, data) {

    override fun convert(helper: BaseViewHolder, item: RalveVioItemBean) {
        helper.setText(R.id.titleView, item.title)
    }
}
