/*
 * Pages news channels as NewsListFragment tabs, keeping one fragment per channel in nlfs, keyed by
 * the channel's sort value. setList replaces the channel list, drops the fragments of channels
 * that are gone, creates fragments for new keys with the adapter's city, and notifies the pager.
 * getItem only looks up the cached fragment.
 */
package com.solbevex.news

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solbevex.news.model.NewsChannel

class NewsFragmentAdapter : FragmentPagerAdapter {
    val TAG = "NewsFragmentAdapter"

    var names: MutableList<NewsChannel> = java.util.ArrayList()
    /**
     * Channels with the same sort value share one entry and therefore one fragment.
     */
    var nlfs: MutableMap<String, NewsListFragment> = LinkedHashMap()
    var city: String? = null

    constructor(fm: FragmentManager) : super(fm) {}
    constructor(fm: FragmentManager, city: String) : this(fm) {
        names = java.util.ArrayList()
        this.city = city
    }

    override fun getCount(): Int {
        return names.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null name gives an empty title, and a 20-character name becomes its first 15
        // characters plus "...".
        var name = names[position].name?: ""
        if (name.length > 15) {
            name = name.substring(0, 15) + "..."
        }
        return name
    }

    override fun getItemId(position: Int): Long {
        return names[position].type.toLong()
    }

    override fun getItem(position: Int): NewsListFragment {
        val channel: NewsChannel = names[position]
        val fragment = nlfs[key(channel)]
        // The cast throws unless setList has created a fragment for this channel's key.
        return fragment as NewsListFragment
    }

    fun key(channel: NewsChannel): String {
        return channel.sort.toString()
    }

    fun setList(datas: List<NewsChannel>) {
        // After removeAll, names holds only the old channels absent from datas, and only their
        // fragments are dropped. With old [A, B] and new [B, C], A's fragment is removed, B keeps
        // its fragment and C gets a new one.
        names.removeAll(datas)
        for (i in names.indices) {
            val channel = names[i]
            nlfs.remove(key(channel))
        }
        names.clear()
        names.addAll(datas)
        for (i in names.indices) {
            val channel = names[i]
            if (!nlfs.containsKey(key(channel))) {
                val fragments =
                    NewsListFragment.newInstance(channel, city.toString())
                nlfs.put(key(channel), fragments)
            }
        }
        notifyDataSetChanged()
    }
}
