/*
 * Holds the user's own channel list and the remaining channel list, and sorts each one in place by
 * NewsChannel's natural order.
 */
package com.solbevex.news.model

import java.util.Collections

/**
 * 新闻频道数据，包含我的频道与其他频道
 */
class NewsChannelData(var myChannel: List<NewsChannel>, var channel: List<NewsChannel>) {

    var time: Long = 0

    /**
     * Sorting in place needs both lists to be mutable at runtime and NewsChannel to be comparable.
     */
    fun sort() {
        if (this.myChannel.isNotEmpty()) {
            Collections.sort(this.myChannel)
        }

        if (this.channel.isNotEmpty()) {
            Collections.sort(this.channel)
        }
    }

    override fun toString(): String {
        return "NewsChannelData(myChannel=$myChannel, channel=$channel)"
    }
}
