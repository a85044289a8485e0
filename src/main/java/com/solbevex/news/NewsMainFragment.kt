/*
 * Shows a tabbed news pager whose channel list comes either from a copy cached in SPUtils for up
 * to seven days or from a server call, with an overlay editor for channels and city and a
 * reading-reward timer tied to RewardTask. onCreate takes the city argument; onCreateView wires
 * the views, builds the adapter and loads channels, which fill the companion lists and the
 * adapter. The companion lists are shared by every instance and are reused by setupTab and the
 * editor. The reward task is created on resume or unhide and torn down on pause, hide and destroy.
 * The network listener, registered in onResume and removed in onPause, retries the channel load
 * after reconnecting.
 */
package com.solbevex.news

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.solbevex.base.Base
import com.solbevex.base.HttpInstance
import com.solbevex.base.HttpResult
import com.solbevex.news.api.NewsApi
import com.solbevex.news.model.AwardList
import com.solbevex.news.model.NewsChannel
import com.solbevex.news.model.NewsChannelData
import com.solbevex.news.service.NewsService
import com.solbevex.news.service.TaskService
import com.solbevex.news.util.RewardTask

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsMainFragment : Fragment(), View.OnClickListener, RewardTask.RewardTaskListener, NetworkUtils.OnNetworkStatusChangedListener {

    val TAG = "NewsMainFragment"

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var chanelEdit: ImageView

    lateinit var emptyView: ConstraintLayout
    lateinit var newsBar: View
    /**
     * Set true once channel data has been applied; after that a failed fetch no longer shows the
     * empty view and reconnects no longer refetch.
     */
    var isInitNewsChannel = false

    /**
     * Null until the editor is first opened, and reset to null when new channel data arrives so
     * the next open rebuilds it with the new lists.
     */
    var channelView: NewsChannelEdit? = null

    lateinit var flRoot: FrameLayout

    lateinit var adapter: NewsFragmentAdapter

    /**
     * Default city, kept when the argument is empty and replaced when a city is picked in the
     * editor.
     */
    var city = "北京市"

    companion object {
        /**
         * names holds the channels shown as pages (myChannel) and editNames the channel list
         * handed to the editor; being in the companion, they outlive this instance.
         */
        var names: List<NewsChannel> = ArrayList()
        var editNames: List<NewsChannel> = ArrayList()

        @JvmStatic
        fun newInstance(city: String): NewsMainFragment {
            return NewsMainFragment().apply {
                arguments = Bundle().apply {
                    putString("city", city)
                }
            }
        }

        @JvmStatic
        fun newInstance(): NewsMainFragment {
            return NewsMainFragment().apply {
                arguments = Bundle().apply {
                    putString("city", "北京市")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val city = arguments?.let { it.getString("city").toString() }
        if (!city.isNullOrEmpty()) {
            this.city = city
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // initView must run before initNewsChannel, because the adapter setup and setupTab use the
        // lateinit viewPager and tabLayout.
        var view = inflater.inflate(R.layout.news_main_fragment, container, false)
        initView(view)
        initNewsChannel()
        cleanCount()
        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_news_chanel -> newsChannelClicked()
            R.id.news_empty_view -> {
                // Tapping the empty view retries the load only while connected.
                if (NetworkUtils.isConnected()) {
                    queryNewsChannel()
                } else {
                    ToastUtils.showShort("网络不可用")
                }

            }
        }
    }

    /**
     * Forwards each touch to RewardTask's detector and touch(), then returns false so the touch is
     * not reported as consumed.
     */
    fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        RewardTask.detector?.onTouchEvent(ev)
        RewardTask.touch()
        return false
    }

    fun initView(v: View) {
        viewPager = v.findViewById(R.id.view_pager)
        tabLayout = v.findViewById(R.id.tabs)
        chanelEdit = v.findViewById(R.id.iv_news_chanel)
        chanelEdit.setOnClickListener(this)
        // Tabs are created from the adapter's pages, so they change whenever setList or
        // notifyDataSetChanged changes the pages.
        tabLayout.setupWithViewPager(viewPager)

        flRoot = v.findViewById(R.id.fl_root)

        emptyView = v.findViewById(R.id.news_empty_view)
        emptyView.setOnClickListener(this)

        newsBar = v.findViewById(R.id.news_bar)
        newsBar.visibility = if (NewsApi.h > 0) View.VISIBLE else View.GONE
    }

    private fun queryNewsChannel() {
        var uid = SPUtils.getInstance().getString("userId")
        // A missing user id is created once and stored, for example millis 1234 gives "1234id",
        // and is then read back from storage.
        if (uid.isNullOrEmpty()) {
            SPUtils.getInstance().put("userId", System.currentTimeMillis().toString() + "id")
            uid = SPUtils.getInstance().getString("userId")
        }
        // The cache is valid for 1000*60*60*24*7 = 604,800,000 ms. If it is stale or does not
        // parse, it is removed and the call repeats once, and that second call, finding no key,
        // goes to the network.
        if (SPUtils.getInstance().contains("channel-data")) {
            val data = GsonUtils.fromJson(SPUtils.getInstance().getString("channel-data"), NewsChannelData::class.java)
            if (data!=null && System.currentTimeMillis() - data.time < 1000 * 60 * 60 * 24 * 7) {
                initNewsChannelData(data)
            } else {
                SPUtils.getInstance().remove("channel-data")
                queryNewsChannel()
            }
            return
        }
        val call = HttpInstance.newsService(NewsService::class.java).getNewsChannel(uid)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                LogUtils.i(TAG, "${response.code()}\n" + (response.body() as HttpResult<NewsChannelData>?)?.data.toString())
                // Only a body with non-null data is stamped, cached and applied; any other
                // response leaves the screen as it was.
                if (response.body() != null && (response.body() as HttpResult<NewsChannelData>?)?.data != null) {
                    val data = (response.body() as HttpResult<NewsChannelData>?)?.data
                    // The stamp is set at fetch time, so the seven-day age check counts from this
                    // moment.
                    data?.time = System.currentTimeMillis()
                    SPUtils.getInstance().put("channel-data", GsonUtils.toJson(data))
                    initNewsChannelData(data!!)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.i(TAG, "call:$call t:${t.message}")
                // The empty view appears only when no channels were ever loaded, so a failed
                // refresh keeps the current pages.
                if (!isInitNewsChannel) {
                    emptyView.visibility = View.VISIBLE
                }
            }
        })
    }

    fun initNewsChannelData(data: NewsChannelData) {
        if (emptyView.visibility == View.VISIBLE) {
            emptyView.visibility = View.GONE
        }

        // Both myChannel and channel must be non-null here, or the !! throws.
        names = data.myChannel!!
        editNames = data.channel!!
        // Dropping the open editor makes the next tap build a new one from the lists just loaded.
        channelView?.let { flRoot.removeView(it) }
        channelView = null
        adapter.setList(data.myChannel)
        isInitNewsChannel = true
    }

    fun initNewsChannel() {
        val fragmentManager: FragmentManager = childFragmentManager
        // Pages are child fragments of this fragment, and the adapter gets the city at creation
        // time.
        adapter = NewsFragmentAdapter(fragmentManager, city)
        viewPager.adapter = adapter
        setupTab()
        queryNewsChannel()
    }

    private fun setupTab() {
        val tabTextView1 = LayoutInflater.from(context).inflate(R.layout.news_channel_tab, null) as TextView
        // On the first load names may still be empty, and then the first tab keeps its default
        // title view.
        if (names.isNotEmpty()) {
            val name = names[0].name
            // A first channel named "本地" is labelled with the current city.
            if (TextUtils.equals("本地", name)) {
                // 本地频道
                tabTextView1.text = city
            } else {
                tabTextView1.text = name
            }
            tabLayout.getTabAt(0)?.customView = tabTextView1
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view (the channel tabs filled in from the server) are skipped.
                val textView = tabLayout.getTabAt(tab.position)?.customView as TextView? ?: return
                // Looks the tab up again by position and bolds its custom view.
                textView.paint.isFakeBoldText = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView as TextView? ?: return
                textView.paint.isFakeBoldText = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun newsChannelClicked() {
        // The editor is built with the lists current at that time and later only shown again
        // and raised above the pager, until newly loaded channel data replaces it.
        if (channelView == null) {
            // The editor gets the lists current at this moment; later changes reach it only when
            // it is rebuilt.
            channelView = NewsChannelEdit(requireContext(), names, editNames)
            channelView?.setOnChannelViewListener(object : NewsChannelEdit.OnChannelViewListener {
                override fun onCityClick(name: String) {
                    // A new city redraws the pages and relabels the first tab.
                    city = name
                    adapter.notifyDataSetChanged()
                    setupTab()
                    channelView?.visibility = View.GONE
                }

                override fun onNewsClick(name: NewsChannel) {
                    viewPager.currentItem = names.indexOf(name)
                    channelView?.visibility = View.GONE
                }

                override fun onChannelChanged(channels: List<NewsChannel>) {
                    // Only names changes here; editNames is kept as it was.
                    names = channels
                    adapter.setList(channels)
                }
            })
            flRoot.addView(channelView)
        } else {
            channelView?.visibility = View.VISIBLE
            channelView?.bringToFront()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reward setup and the offline toast happen only while the fragment is visible.
        if (isHidden.not()) {
            createTask()
            if (!NetworkUtils.isConnected())
                ToastUtils.showShort("当前无网络连接，请稍后再试")
        }
        // The view must be focusable in touch mode and hold focus to receive key events. The
        // listener returns true only for Back, so Back is swallowed and every other key passes on.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            // 屏蔽返回
            keyCode == KeyEvent.KEYCODE_BACK
        })
        // Paired with the unregister in onPause, so reconnect events arrive only while resumed.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        // A pause tears the task down without reset, keeping tips-time and RewardTask's state,
        // while hiding or destroying also resets them.
        destroyTask(false)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyTask(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            destroyTask(true)
        } else {
            createTask()
            if (!NetworkUtils.isConnected())
                ToastUtils.showShort("当前无网络连接，请稍后再试")
        }
    }

    fun createTask() {
        // Nothing is created while a NEWS reward is already showing; otherwise the start time is
        // stored, the reward is created and this fragment is added as its listener.
        if (!RewardTask.isShow(RewardTask.NEWS)) {
            SPUtils.getInstance().put("tips-time", System.currentTimeMillis())
            RewardTask.createReward(requireActivity(), RewardTask.NEWS, "read")
            RewardTask.addListener(RewardTask.NEWS, this)
        }
    }

    fun destroyTask(reset: Boolean) {
        // Detaches the listener before destroying the reward, then on reset also clears tips-time
        // and RewardTask.
        RewardTask.removeListener(RewardTask.NEWS)
        RewardTask.destroyReward(requireActivity(), RewardTask.NEWS)
        if (reset) {
            SPUtils.getInstance().remove("tips-time")
            RewardTask.reset()
        }
    }

    override fun onRewardTaskCompleted(type: String, timerA: LottieAnimationView, timerTv: TextView) {
        readNewsTask(timerA, timerTv)
    }

    fun readNewsTask(timerA: LottieAnimationView, timerTv: TextView) {
        // Without a login no request is made, and continued() is not called on this path.
        if (!Base.isLogin()) {
            ToastUtils.showShort("未登录无法获得金币奖励")
            return
        }
        Base.initAuth()
        val params = mapOf("sign" to "sign")
        HttpInstance.taskService(TaskService::class.java).readNewsTask(params).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                LogUtils.i(TAG, "readNewsTask:${response.body()}")
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    val data = (response.body() as HttpResult<AwardList>?)?.data
                    if (data != null && !data.awardList.isNullOrEmpty() && data.awardList!!.size > 0) {
                        // The first award is shown, for example an awardCount of 10 becomes "+10",
                        // and the animation plays.
                        timerTv.text = "+" + data.awardList!![0].awardCount
                        timerA.playAnimation()
                    }
                    // count() runs on any HTTP 200, even one with no awards, while continued()
                    // runs after every response and every failure.
                    RewardTask.count()
                }
                RewardTask.continued()
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.e(TAG, "readNewsTask:${t.message}")
                RewardTask.continued()
            }
        })
    }

    override fun onDisconnected() {

    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // Once channels are loaded, reconnecting does not refetch them.
        if (!isInitNewsChannel)
            queryNewsChannel()
    }

    private fun cleanCount() {
        // Builds prefix plus the yyyy-MM-dd-HH hour of exactly 86,400,000 ms ago. Every stored key
        // containing that text is removed, so each call clears only the keys of that single hour
        // from the day before.
        val data = RewardTask.prefix + TimeUtils.millis2String(System.currentTimeMillis() - 1000 * 60 * 60 * 24, "yyyy-MM-dd-HH")
        SPUtils.getInstance().all.forEach { (key, _) ->
            if ((key as String).contains(data)) {
                SPUtils.getInstance().remove(key)
            }
        }
    }
}
