/*
 * Fills each grid cell of a package with that sticker's thumbnail, loading getThumbUrl into
 * item_details_icon with Glide and keeping the original source data in the disk cache.
 */
package com.garsavan.expression.ui.detail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.EmojiDetailsData;

public class DetailsAdapter extends BaseQuickAdapter<EmojiDetailsData.DataBean.ListBean, BaseViewHolder> {

    DetailsAdapter(){
        super(R.layout.item_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiDetailsData.DataBean.ListBean item) {
        // The holder is not recycled, so each cell keeps its own view and image, at the cost of
        // creating more views.
        helper.setIsRecyclable(false);
        ImageView imageView = (ImageView) helper.getView(R.id.item_details_icon);
        Glide
                .with(mContext)
                .load(item.getThumbUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

    }
}
