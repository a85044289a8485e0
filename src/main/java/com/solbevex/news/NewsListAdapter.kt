/*
 * Binds News items to three row layouts in a multi-item RecyclerView adapter. The init block
 * registers a layout for each view type. convert then branches on the holder's view type: normal
 * rows get a title, a source and up to three images, one-picture rows get only the first image,
 * and any other type is passed to AdHelper as an express ad. Closing an ad removes its item.
 */
package com.solbevex.news

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solbevex.ad.AdHelper
import com.solbevex.ad.Listener
import com.solbevex.news.model.News
import com.solbevex.news.util.ImageLoader
import java.lang.ref.WeakReference
import kotlin.math.min

class NewsListAdapter(activity: Activity, data: MutableList<News>) : BaseMultiItemQuickAdapter<News, BaseViewHolder>(data) {
    val TAG = "NewsListAdapter"
    /**
     * Held weakly so the adapter does not keep the activity alive; the ad branch unwraps it at
     * bind time.
     */
    var mActivity: WeakReference<Activity>? = WeakReference(activity)
    override fun convert(holder: BaseViewHolder, item: News) {
        if (holder.getItemViewType() == News.ITEM_VIEW_TYPE_NORMAL) {
            val titleTv :TextView = holder.getView(R.id.news_content_tv)
            val sourceTv : TextView = holder.getView(R.id.news_source_tv)
            val iv1 :ImageView = holder.getView(R.id.news_iv1)
            val iv2 :ImageView = holder.getView(R.id.news_iv2)
            val iv3 :ImageView = holder.getView(R.id.news_iv3)
            // Rows are recycled, so all three image views are hidden first and only those with an
            // image are shown again below.
            iv1.visibility = View.GONE
            iv2.visibility = View.GONE
            iv3.visibility = View.GONE
            val ivList = listOf(iv1, iv2, iv3)
            titleTv.text = item.title
            sourceTv.text = item.source
            val imgs = item.imgList
            imgs?.let {
                // Shows at most three images: five URLs fill iv1 to iv3, while two URLs leave iv3
                // hidden.
                for (i in 0.until(min(it.size, ivList.size))) {
                    val iv = ivList[i]
                    iv.visibility = View.VISIBLE
                    val img = imgs[i]
                    ImageLoader.load(img, iv, R.mipmap.news_loading)
                }
            }
        }else if(holder.getItemViewType() == News.ITEM_VIEW_TYPE_NORMAL_1PIC){
            val titleTv :TextView = holder.getView(R.id.news_content_tv)
            val sourceTv : TextView = holder.getView(R.id.news_source_tv)
            val iv1 :ImageView = holder.getView(R.id.news_iv1)
            titleTv.text = item.title
            sourceTv.text = item.source
            val imgs = item.imgList
            imgs?.let {
                // This layout loads only the first image.
                ImageLoader.load(it[0],iv1,R.mipmap.news_loading)
            }
        } else {
            val cl = holder.getView<ConstraintLayout>(R.id.iv_listitem_express)
            // Every view type other than the two normal ones lands here, so ad items render into
            // this container.
            AdHelper.showExpress(mActivity?.get() as Activity,"news-list-feed",item.ad,cl,object : Listener {
                override fun onError(code: Int, msg: String) {
                    LogUtils.e(TAG,"code:"+code +" msg:"+msg)
                }

                override fun onClosed() {
                    LogUtils.i(TAG,"close ad")
                    remove(holder.getAdapterPosition())
                    notifyItemChanged(holder.getAdapterPosition())
                }

                override fun onExposed() {}
            })
        }
    }

    init {
        addItemType(News.ITEM_VIEW_TYPE_NORMAL, R.layout.news_item)
        addItemType(News.ITEM_VIEW_TYPE_NORMAL_1PIC, R.layout.news_item_1pic)
        // The ad layout is picked once, when the adapter is built, from AdHelper.isAd("gdt").
        addItemType(News.ITEM_VIEW_TYPE_AD, if (AdHelper.isAd("gdt")) R.layout.news_item_ad else R.layout.news_item_ad2)
    }
}
