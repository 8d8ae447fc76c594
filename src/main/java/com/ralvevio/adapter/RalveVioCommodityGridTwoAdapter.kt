/*
 * Binds each item's title into the platform's one-TextView row layout, so a row's whole text is
 * the title.
 */
package com.ralvevio.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralvevio.bean.RalveVioItemBean

class RalveVioCommodityGridTwoAdapter(data: List<RalveVioItemBean>) : BaseQuickAdapter<RalveVioItemBean, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {

    override fun convert(helper: BaseViewHolder, item: RalveVioItemBean) {
        helper.setText(android.R.id.text1, item.title)
    }
}
