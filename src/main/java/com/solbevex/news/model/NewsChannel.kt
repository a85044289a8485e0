/*
 * Describes a news channel. Channels sort by their sort value, but equality and hashing use only
 * the type, so two channels with the same type match whatever their names.
 */
package com.solbevex.news.model

import java.io.Serializable

/**
 * 资讯频道：名称、频道类型（请求列表时的 channeType）和排序值
 */
class NewsChannel() : Serializable, Comparable<NewsChannel> {

    var name: String? = null

    var type: Int = 0

    var sort: Int = 0

    constructor(name: String?, type: Int, sort: Int) : this() {
        this.name = name
        this.type = type
        this.sort = sort
    }

    /** 按 sort 从小到大 */
    override fun compareTo(other: NewsChannel): Int = sort.compareTo(other.sort)

    /** 同一类型即同一频道 */
    override fun equals(other: Any?): Boolean = other is NewsChannel && other.type == type

    /**
     * Returns the type itself, which keeps hashing consistent with equals, so a hash set holds at
     * most one channel per type.
     */
    override fun hashCode(): Int = type

    override fun toString(): String = "NewsChannel(name=$name, type=$type, sort=$sort)"
}
