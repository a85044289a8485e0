/*
 * Renders each applet summary into an item_applet_more row, with its icon loaded through Glide and
 * its name and slogan set as text. The backing list is the one the activity passes in and refills.
 */
package com.garsavan.spap.ui.find.applet.more;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.response.AppletSummaryListData;

import java.util.List;

public class AppletMoreAdapter extends BaseRecyclerViewAdapter<AppletSummaryListData.SummarysData, BaseRecyclerViewHolder> {

    public AppletMoreAdapter(List<AppletSummaryListData.SummarysData> datas) {
        super(R.layout.item_applet_more, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, AppletSummaryListData.SummarysData data, int position) {
        ImageView iconIv = holder.getView(R.id.icon_iv);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView sloganTv = holder.getView(R.id.slogan_tv);

        // The icon is center-cropped and then rounded, in array order. DiskCacheStrategy.SOURCE
        // keeps the downloaded source on disk, so rebinding a row while scrolling can reuse it
        // instead of downloading again.
        Glide.with(mContext)
                .load(data.icon)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(iconIv);

        nameTv.setText(data.name);
        sloganTv.setText(data.slogan);
    }
}
