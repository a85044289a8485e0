/*
 * Binds each sticker package to a grid cell with its cover, name and an action button whose text,
 * colour and enabled state follow the item's download and downloading flags. Pressing the button
 * marks the item downloading in place, reports a statistic and forwards position and item to the
 * registered ItemClickListener. One isDownloading flag blocks further presses on any row until
 * downloadFinish clears it.
 */
package com.garsavan.expression.ui.center;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.utils.StatUtils;

public class CenterAdapter extends BaseQuickAdapter<ExpressionListData.ExpressionData, BaseViewHolder> {
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * Shared by all rows, so only one download can be started at a time.
     */
    private boolean isDownloading = false;

    CenterAdapter(Context mContext) {
        super(R.layout.item_cntre);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExpressionListData.ExpressionData item) {
        ImageView mIcon = (ImageView) helper.getView(R.id.cntre_expression_icon);
        final ImageView mLine = (ImageView) helper.getView(R.id.cntre_expression_line);
        TextView mName = (TextView) helper.getView(R.id.cntre_expression_name);
        final TextView clickTv = (TextView) helper.getView(R.id.cntre_expression_btn);

        // Positions 0, 3, 6 and so on are the first grid column.
        if (checkPosition(helper.getPosition())){
            mLine.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIcon);

        mName.setText(item.name);
        // Three states: "已添加" (added) when downloaded, otherwise "下载中" (downloading) or "下载"
        // (download).
        if (item.download){
            clickTv.setText("已添加");
        }else {
            clickTv.setText(item.downloading ? "下载中" : "下载");
        }

        clickTv.setTextColor(item.download ? mContext.getResources().getColor(R.color.expression_has_add) :
                mContext.getResources().getColor(R.color.expression_primary_text));


        // A downloaded package's button is disabled, so it cannot be downloaded again from the
        // grid.
        clickTv.setEnabled(!item.download);

        clickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the lock is held, presses on any row do nothing.
                if(isDownloading){
                    //下载中的直接屏蔽点击
                    return ;
                }
                isDownloading = true;
                //下载中
                clickTv.setText("下载中");
                clickTv.setTextColor(mContext.getResources().getColor(R.color.expression_has_add));
                clickTv.setEnabled(false);
                // The flag is set on the shared data object, so rebinding and the activity's error
                // reset both see it.
                item.downloading = true;
                setStatistic(item);

                // The position is read at click time; a listener must already be set before any
                // press.
                itemClickListener.onItemClickListener(helper.getPosition(), item);
            }
        });
    }

    public void downloadFinish(){
        isDownloading = false;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns true for multiples of 3: 0, 3 and 6 give true, 4 gives false.
     */
    private boolean checkPosition(int position) {
       if (position % 3 == 0){
           return true;
       }
        return false;
    }

    public interface ItemClickListener{
        void onItemClickListener(int position, ExpressionListData.ExpressionData data);

    }

    /**
     * 上报下载包
     */
    private void setStatistic(ExpressionListData.ExpressionData data) {
        if (data == null){
            return;
        }
        // The first five packages are matched by exact name, the last by substring; any other name
        // reports nothing.
        if ("圣诞主题".equals(data.name)){
            StatUtils.onEvent(mContext,"A_C_Christmas","37消息聊天表情-圣诞表情");
        }else if("吐司超人".equals(data.name)){
            StatUtils.onEvent(mContext,"A_C_Toast","38消息聊天表情-吐司表情");
        }else if("端午节".equals(data.name)){
            StatUtils.onEvent(mContext,"A_C_Dragon_Boat_Festival","39消息聊天表情-端午表情");
        }else if("熊小北".equals(data.name)){
            StatUtils.onEvent(mContext,"A_C_Bear","40消息聊天表情-熊表情");
        }else if("上官小白".equals(data.name)){
            StatUtils.onEvent(mContext,"A_C_Xiao_Bai","41消息聊天表情-小白表情");
        }else if(data.name.contains("蓝豆")){
            StatUtils.onEvent(mContext,"A_C_Lan_Dou","42消息聊天表情-蓝豆表情");
        }
    }
}
