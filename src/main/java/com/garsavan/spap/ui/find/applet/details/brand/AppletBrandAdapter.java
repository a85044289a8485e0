/*
 * Binds each applet of a brand to a row with its icon, name and slogan. The icon is loaded by
 * Glide from the item's icon address. It is cropped to fill the view and then rounded, and both
 * the source and the result are cached on disk, so scrolling back to a row reuses them.
 */
package com.garsavan.spap.ui.find.applet.details.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.response.AppletBrandListData;

import java.util.List;

public class AppletBrandAdapter extends BaseRecyclerViewAdapter<AppletBrandListData.Apps, BaseRecyclerViewHolder> {

    public AppletBrandAdapter(List<AppletBrandListData.Apps> datas) {
        super(R.layout.item_applet_brand, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, AppletBrandListData.Apps item, int position) {
        ImageView ivIcon = holder.getView(R.id.icon_iv);
        TextView tvName = holder.getView(R.id.name_tv);
        TextView tvSlogan = holder.getView(R.id.slogan_tv);

        // CenterCrop runs before the round transform, so the corners are cut from the already
        // cropped image.
        Glide.with(mContext).load(item.icon)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(ivIcon);
        // The name and slogan are set on every bind, so a recycled row never shows text from an
        // earlier item.
        tvName.setText(item.name);
        tvSlogan.setText(item.slogan);
    }
}
