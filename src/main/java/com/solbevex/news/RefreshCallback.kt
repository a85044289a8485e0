package com.solbevex.news

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.garsavan.spap.R
import com.solbevex.base.HttpResult
import com.solbevex.news.model.News
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 下拉刷新的结果：新的资讯（列表中还没有的）插到最前面，并提示更新了几条；
 * 列表为空且没有数据时显示空页面（点击重试）。
 */
class RefreshCallback(private val fragment: NewsListFragment) : Callback<HttpResult<List<News>>> {

    override fun onResponse(call: Call<HttpResult<List<News>>>, response: Response<HttpResult<List<News>>>) {
        if (!fragment.isAdded) return
        val data = response.body()?.data
        LogUtils.i(fragment.TAG, "refresh: ${response.code()} ${data?.size}")
        if (data == null) {
            finish(false)
            return
        }
        val fresh = data.filter { !fragment.isLoaded(it) }
        if (fresh.isEmpty()) {
            finish(true)
            fragment.showUpdateView(0)
            return
        }
        fragment.loadListAd(fresh, object : NewsListFragment.OnLoadAdListener {
            override fun onLoadSuccess(data: List<News?>?) {
                if (!fragment.isAdded) return
                val list = data?.filterNotNull() ?: fresh
                fragment.adapter?.addData(0, list)
                fragment.recyclerView?.scrollToPosition(0)
                finish(true)
                fragment.showUpdateView(fresh.size)
            }
        })
    }

    override fun onFailure(call: Call<HttpResult<List<News>>>, t: Throwable) {
        LogUtils.e(fragment.TAG, "refresh: ${t.message}")
        if (!fragment.isAdded) return
        finish(false)
    }

    private fun finish(success: Boolean) {
        if (!success && fragment.currentPage > 0) {
            // the page asked for was not loaded
            fragment.currentPage--
        }
        fragment.refreshLayout?.finishRefresh(success)
        val adapter = fragment.adapter ?: return
        if (adapter.data.isEmpty() && adapter.emptyView == null) {
            fragment.recyclerView?.let { adapter.setEmptyView(R.layout.news_empty, it) }
            fragment.initEmptyListener()
        }
        adapter.emptyView?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
