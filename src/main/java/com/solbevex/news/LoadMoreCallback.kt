/*
 * Handles the reply to one load-more request for NewsListFragment. Items the fragment already
 * shows are dropped, loadListAd gets the rest to mix in ads, then the list is appended and loading
 * ends. Nothing new after filtering marks the end of data; null data or a failure rolls back
 * currentPage and ends loading as failed. Each UI path first checks isAdded, since the reply may
 * arrive after the fragment is detached.
 */
package com.solbevex.news

import com.blankj.utilcode.util.LogUtils
import com.solbevex.base.HttpResult
import com.solbevex.news.model.News
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上拉加载的结果：资讯（去掉已有的）加在列表末尾；没有更多时底部显示没有更多数据。
 */
class LoadMoreCallback(private val fragment: NewsListFragment) : Callback<HttpResult<List<News>>> {

    override fun onResponse(call: Call<HttpResult<List<News>>>, response: Response<HttpResult<List<News>>>) {
        if (!fragment.isAdded) return
        val data = response.body()?.data
        LogUtils.i(fragment.TAG, "loadMore: ${response.code()} ${data?.size}")
        if (data == null) {
            failed()
            return
        }
        // For example, a page of 10 items that are all already shown leaves fresh empty, so the
        // footer switches to no more data.
        val fresh = data.filter { !fragment.isLoaded(it) }
        if (fresh.isEmpty()) {
            fragment.refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        fragment.loadListAd(fresh, object : NewsListFragment.OnLoadAdListener {
            override fun onLoadSuccess(data: List<News?>?) {
                if (!fragment.isAdded) return
                // If the ad step hands back null, the filtered items are appended without ads.
                fragment.adapter?.addData(data?.filterNotNull() ?: fresh)
                fragment.refreshLayout?.finishLoadMore(true)
            }
        })
    }

    override fun onFailure(call: Call<HttpResult<List<News>>>, t: Throwable) {
        LogUtils.e(fragment.TAG, "loadMore: ${t.message}")
        if (!fragment.isAdded) return
        failed()
    }

    private fun failed() {
        // The guard keeps currentPage from going below zero.
        if (fragment.currentPage > 0) {
            // the page asked for was not loaded
            fragment.currentPage--
        }
        fragment.refreshLayout?.finishLoadMore(false)
    }
}
