/*
 * Binds each path string of the list into one grid cell of item_pv_pager_dialog, loading it
 * through GlideUtil with the chat_image_selector_bg placeholder.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.activity;

import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class PvPagerAdapter extends BaseRecyclerViewAdapter<String, BaseRecyclerViewHolder> {

    public PvPagerAdapter(List<String> list) {
        super(R.layout.item_pv_pager_dialog, list);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, String item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        GlideUtil.loadImage(item, mContext, imageView, R.drawable.chat_image_selector_bg);
    }
}
