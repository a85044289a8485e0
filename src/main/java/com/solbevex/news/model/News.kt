package com.solbevex.news.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 一条资讯，或插在列表中的一条广告（itemType 为 ITEM_VIEW_TYPE_AD，ad 为广告对象）
 */
class News() : MultiItemEntity {

    var id: String? = null

    var title: String = ""

    /** 来源，如报社名 */
    var source: String? = null

    /** 配图地址 */
    var imgList: List<String>? = null

    /** 详情页地址 */
    var journalismUrl: String = ""

    @Transient
    var ad: Any? = null

    /** 列表项类型（广告行）；为 0 时按配图数量决定。不参与 JSON 解析 */
    @Transient
    private var itemViewType: Int = 0

    constructor(type: Int, ad: Any?) : this() {
        this.itemViewType = type
        this.ad = ad
    }

    override fun getItemType(): Int {
        if (itemViewType != 0) return itemViewType
        // one picture uses the layout with the picture beside the title
        return if (imgList?.size == 1) ITEM_VIEW_TYPE_NORMAL_1PIC else ITEM_VIEW_TYPE_NORMAL
    }

    companion object {
        /** 无图或多图 */
        const val ITEM_VIEW_TYPE_NORMAL = 1

        /** 单张图 */
        const val ITEM_VIEW_TYPE_NORMAL_1PIC = 2

        /** 广告 */
        const val ITEM_VIEW_TYPE_AD = 3
    }
}
