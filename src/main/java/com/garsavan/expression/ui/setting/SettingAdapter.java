/*
 * Binds each sticker package to an item_setting row, showing its cover loaded by Glide and its
 * name. A tap on the row's delete text is forwarded to the registered ItemClickListener with the
 * row position and the bound item.
 */
package com.garsavan.expression.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.ExpressionListData;

/**
 * 表情管理适配器
 */
public class SettingAdapter extends BaseQuickAdapter<ExpressionListData.ExpressionData, BaseViewHolder> {

    /**
     * Set through setItemClickListener; the delete tap calls it without a null check.
     */
    private ItemClickListener itemClickListener;

    SettingAdapter() {
        super(R.layout.item_setting);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExpressionListData.ExpressionData item) {
        ImageView imageView = (ImageView) helper.getView(R.id.setting_iv);
        final TextView tv = (TextView) helper.getView(R.id.setting_tv);
        final TextView textView = (TextView) helper.getView(R.id.setting_del);
        Glide.with(mContext).load(item.cover).into(imageView);
        tv.setText(item.name);

        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClickListener(helper.getPosition(),item);
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClickListener(int positon,ExpressionListData.ExpressionData itemData);
    }
}
