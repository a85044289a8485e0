/*
 * Shows a paged, pull-to-refresh list of news for one channel and city, fetched through
 * NewsService and displayed by NewsListAdapter. newInstance stores the channel and city as
 * arguments, which onCreate reads; onCreateView binds the views, and initData then wires up the
 * adapter, item clicks and the refresh and load-more listeners before starting the first refresh.
 * refresh and loadMore both advance the shared currentPage and enqueue a request whose callback
 * object is built with this fragment. loadListAd spreads ad items evenly through a page of news
 * and returns the merged list through OnLoadAdListener. showUpdateView shows a status banner that
 * action slides away two seconds later.
 */
package com.solbevex.news

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.solbevex.ad.AdHelper
import com.solbevex.ad.ExpressListener
import com.solbevex.ad.Listener
import com.solbevex.base.HttpInstance
import com.solbevex.news.model.News
import com.solbevex.news.model.NewsChannel
import com.solbevex.news.service.NewsService
import java.util.ArrayList

class NewsListFragment : Fragment(), View.OnClickListener {

    /**
     * Used as the log tag when removing a closed ad fails.
     */
    val TAG = "NewsListFragment"

    /**
     * Set from the "channel" argument only while still null, so a value assigned earlier is kept.
     */
    var channel: NewsChannel? = null

    var city: String? = null

    /**
     * Shared by refresh and loadMore and incremented before each request, so the first request
     * asks for page 1. A refresh never resets it: refreshing after two loads requests page 3.
     */
    var currentPage = 0

    var recyclerView: RecyclerView? = null

    var refreshLayout: SmartRefreshLayout? = null

    var updateTv: TextView? = null

    var header: ClassicsHeader? = null

    var footer: ClassicsFooter? = null

    var adapter: NewsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (channel == null) {
                // The argument must be present, because casting a missing value with a plain cast
                // throws.
                channel = it.getSerializable("channel") as NewsChannel
            }
            if (null == city) {
                city = it.getString("city")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView must run before initData, which configures the views it finds.
        val view = inflater.inflate(R.layout.news_list_fragment, container, false)
        initView(view)
        initData()
        return view
    }

    /**
     * Only the empty-state image is registered for clicks, through initEmptyListener, and tapping
     * it reloads the list.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.news_empty -> {
                refresh()
            }
        }
    }

    fun initView(v: View) {
        refreshLayout = v.findViewById(R.id.news_list_refresh)
        recyclerView = v.findViewById(R.id.news_list_rv)
        updateTv = v.findViewById(R.id.news_list_update)
        header = v.findViewById(R.id.news_list_header)
        footer = v.findViewById(R.id.news_list_footer)
    }

    fun initData() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Without an attached activity the adapter stays null, and every later adapter call does
        // nothing.
        adapter = activity?.run { NewsListAdapter(this, ArrayList()) }
        recyclerView?.adapter = adapter

        refreshLayout?.setEnableNestedScroll(true)
        // A zero finish duration lets the header and footer close as soon as loading is finished.
        header?.setFinishDuration(0)
        footer?.setFinishDuration(0)
        if (channel == null) {
            channel = arguments?.getSerializable("channel") as NewsChannel
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val news = adapter.data[position] as News
            activity?.let {
                NewsDetailActivity.start(
                    it.applicationContext,
                    news.journalismUrl,
                    news.title
                )
            }
        }
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
        // Runs on every view creation, so recreating the view requests the next page again.
        refresh()
    }

    fun refresh() {
        val params = mutableMapOf<String, String>()
        params["page"] = "${++currentPage}"
        params["rows"] = "10"
        // If channel, its type or city is null, toString sends the text "null" as the value.
        params["channeType"] = channel?.type.toString()
        params["city"] = city.toString()
        // Only refresh adds isRecommend for type 18; loadMore never sends it.
        if (channel?.type == 18) {
            params["isRecommend"] = "1"
        }
        val request = HttpInstance.newsService(NewsService::class.java).getNews(params)
        request.enqueue(RefreshCallback(this))
    }

    fun initEmptyListener() {
        // Does nothing until the adapter has an empty view containing news_empty.
        adapter?.emptyView?.let { it ->
            it.findViewById<ImageView>(R.id.news_empty)?.let { emptyIv ->
                emptyIv.setOnClickListener(this)
            }
        }
    }

    // An item counts as loaded when a listed item with an id has the same title.
    fun isLoaded(n: News?): Boolean {
        // A null item counts as loaded, so callers treat it as something to skip.
        if (n == null) return true
        if (adapter?.data != null) {
            // An empty list has nothing to match, so every item counts as new.
            if ((adapter?.data?.size ?: 1) == 0) {
                return false
            }
            adapter?.data?.let { dataList ->
                for (data in dataList) {
                    data.id?.let {
                        if (TextUtils.equals(data.title, n.title)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun loadMore() {
        val params = mutableMapOf<String, String>()
        params["page"] = "${++currentPage}"
        params["rows"] = "10"
        params["channeType"] = channel?.type.toString()
        params["city"] = city.toString()
        val request = HttpInstance.newsService(NewsService::class.java).getNews(params)
        request.enqueue(LoadMoreCallback(this))
    }

    /**
     * updateTv must already be bound by initView, or the non-null assertion throws.
     */
    fun showUpdateView(count: Int) {
        updateTv!!.let {
            it.visibility = View.VISIBLE
            if (count == 0) {
                // A count of zero shows a "no new content" message; any other count shows how many
                // items were updated.
                it.text = "暂无新内容，请稍候再试"
            } else {
                it.text = "已为您更新${count}条内容"
            }
            // Cancelling the pending hide first means repeated calls restart the two-second timer
            // instead of stacking several hides.
            it.removeCallbacks(action)
            it.postDelayed(action, 2000)
        }
    }

    var action = Runnable {
        // Slides the banner upward by its own height over 300 ms, then hides it.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f
        )
        translateAnimation.duration = 300
        updateTv!!.startAnimation(translateAnimation)
        updateTv!!.visibility = View.GONE
    }

    /**
     * Receives either the list with ads inserted or, on failure, the original list.
     */
    interface OnLoadAdListener {
        fun onLoadSuccess(data: List<News?>?)
    }

    fun loadListAd(data: List<News>?, onLoadAdListener: OnLoadAdListener?) {
        // data must be non-null. The ad count comes from the page size: under 10 items gives 1, 10
        // to 14 gives 2, and 15 or more gives 3.
        var adCount = if (data!!.size < 5 * 2) {
            1
        } else if (data.size < 5 * 3) {
            2
        } else {
            3
        }
        activity?.let { context ->
            if (AdHelper.isAd("ad")) {
                AdHelper.getExpressList(context, adCount, "news-list-feed",
                    object : ExpressListener {
                        override fun onLoaded(ads: List<Any>) {
                            val count = adCount
                            // Spacing uses the requested adCount, not ads.size. Example: 12 items
                            // with 2 ads gives interval 6, so the ads go in at index 6 and then at
                            // 13, each following another six news items.
                            val interval = data.size / count
                            val dataList = ArrayList<News>()
                            dataList.addAll(data)
                            var c = interval
                            ads.forEach { ad ->
                                dataList.add(
                                    c,
                                    News(News.ITEM_VIEW_TYPE_AD, ad))
                                // Adding one accounts for the ad just inserted ahead of the next
                                // position.
                                c += (interval + 1)
                            }
                            onLoadAdListener?.onLoadSuccess(dataList)
                        }

                        override fun onClosed(ad: Any) {
                            try {
                                // An exception during removal is logged and not rethrown.
                                remove(ad)
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "${e.message}")
                            }
                        }

                        override fun onError(code: Int, msg: String) {
                            LogUtils.i("fldy", "广告加载失败$msg")
                            // On failure the unchanged list is passed on, so the page still
                            // appears without ads.
                            onLoadAdListener?.onLoadSuccess(data)
                        }
                    })
            } else {
                AdHelper.getExpressList(context, adCount, "news-list-feed",
                    object : Listener {
                        override fun onLoaded(ads: List<Any>) {
                            val count = adCount
                            val interval = data.size / count
                            val dataList = ArrayList<News>()
                            dataList.addAll(data)
                            var c = interval
                            ads.forEach { ad ->
                                dataList.add(
                                    c,
                                    News(News.ITEM_VIEW_TYPE_AD, ad))
                                c += (interval + 1)
                            }
                            onLoadAdListener?.onLoadSuccess(dataList)
                        }

                        override fun onError(code: Int, msg: String) {
                            LogUtils.i("fldy", "广告加载失败$msg")
                            onLoadAdListener?.onLoadSuccess(data)
                        }
                    })
            }
        }
    }

    /**
     * Compares each item's ad with the closed ad by equality and removes every match through the
     * adapter.
     */
    private fun remove(ad: Any) {
        adapter?.data?.let { dataList ->
            var i = 0
            while (dataList.size > 0 && i <= dataList.size - 1) {
                if (dataList[i].ad == ad) {
                    adapter?.remove(i)
                }
                i++
            }
        }
    }

    companion object {
        /**
         * Stores channel and city under the same keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(channel: NewsChannel, city: String) =
            NewsListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("channel", channel)
                    putString("city", city)
                }
            }
    }

}
